package com.example.audiotrimmer.Ringdroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.example.audiotrimmer.Ringdroid.soundfile.SoundFile;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** Decoding to a waveform and cutting a selection, as the Ringdroid editor and its save thread do. */
@RunWith(RobolectricTestRunner.class)
public class SoundFileCutTest {
    @ClassRule
    public static TemporaryFolder tmp = new TemporaryFolder();
    private static File tone;

    /** 10 s at 44.1 kHz: 5 s of silence, then 5 s of a 440 Hz tone. */
    @BeforeClass
    public static void makeTone() throws Exception {
        tone = new File(tmp.getRoot(), "tone.mp3");
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                "aevalsrc=if(lt(t\\,5)\\,0\\,0.5*sin(2*PI*440*t)):d=10:s=44100",
                "-acodec", "libmp3lame", tone.getAbsolutePath()).inheritIO().start();
        assertEquals(0, p.waitFor());
    }

    private static double seconds(SoundFile f) {
        return (double) f.getNumSamples() / f.getSampleRate();
    }

    @Test
    public void gainsFollowTheLoudness() throws Exception {
        SoundFile file = SoundFile.create(tone.getAbsolutePath(), fraction -> true);
        assertEquals("mp3", file.getFiletype());
        assertEquals(44100, file.getSampleRate());
        assertEquals(10.0, seconds(file), 0.1);
        int[] gains = file.getFrameGains();
        int framesPerSecond = file.getSampleRate() / file.getSamplesPerFrame();
        int quiet = gains[2 * framesPerSecond];
        int loud = gains[8 * framesPerSecond];
        assertTrue("quiet " + quiet, quiet < 100);
        assertTrue("loud " + loud, loud > 5000);
    }

    @Test
    public void cutsTheSelectedSecondsThroughTheWaveformPixels() throws Exception {
        SoundFile file = SoundFile.create(tone.getAbsolutePath(), fraction -> true);
        WaveformView waveform = new WaveformView(RuntimeEnvironment.getApplication());
        waveform.setSoundFile(file);
        waveform.recomputeHeights(1f);
        int startPixel = waveform.secondsToPixels(4.0);
        int endPixel = waveform.secondsToPixels(7.0);
        int startFrame = waveform.secondsToFrames(waveform.pixelsToSeconds(startPixel));
        int endFrame = waveform.secondsToFrames(waveform.pixelsToSeconds(endPixel));

        for (String ext : new String[]{".mp3", ".wav"}) {
            File out = new File(tmp.getRoot(), "cut" + ext);
            file.WriteFile(out, startFrame, endFrame - startFrame);
            SoundFile cut = SoundFile.create(out.getAbsolutePath(), null);
            assertEquals(ext, 3.0, seconds(cut), 0.1);
            // the cut starts 1 s before the tone: silence first, tone at the end
            int[] g = cut.getFrameGains();
            assertTrue(g[5] < 100);
            assertTrue(g[g.length - 10] > 5000);
        }
    }

    @Test
    public void unknownExtensionGivesNull() throws Exception {
        File txt = tmp.newFile("notes.txt");
        assertNull(SoundFile.create(txt.getAbsolutePath(), null));
    }

    @Test
    public void cancellingStopsTheDecodeEarly() throws Exception {
        SoundFile file = SoundFile.create(tone.getAbsolutePath(), fraction -> fraction < 0.2);
        assertTrue(seconds(file) < 9.0);
    }
}
