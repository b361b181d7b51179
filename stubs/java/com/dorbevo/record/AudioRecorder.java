// Stand-in for the Chivox-style recorder under the name com.dorbevo.record.AudioRecorder that the
// legacy code uses; the recorder itself is com.dorbevo.c.AudioRecorder (see there).
package com.dorbevo.record;

public class AudioRecorder extends com.dorbevo.c.AudioRecorder {
}
