// Stand-in for the Chivox-style recorder under the name com.dorbevo.core.Recorder that the legacy
// code uses; the recorder itself is com.dorbevo.c.AudioRecorder (see there).
package com.dorbevo.core;

public class Recorder extends com.dorbevo.service.AudioRecorder {
}
