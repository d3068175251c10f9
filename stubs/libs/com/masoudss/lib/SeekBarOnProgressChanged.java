// Stand-in for com.masoudss.lib.SeekBarOnProgressChanged (WaveformSeekBar, not served here).
package com.masoudss.lib;

public interface SeekBarOnProgressChanged {

    void onProgressChanged(WaveformSeekBar waveformSeekBar, float progress, boolean fromUser);
}
