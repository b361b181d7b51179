// Stand-in for the Chivox-style recorder under the name com.dorbevo.service.AudioRecorder that the
// legacy code uses; the recorder itself is com.dorbevo.c.AudioRecorder (see there).
package com.dorbevo.service;

public class AudioRecorder extends com.dorbevo.record.AudioRecorder {
}
