package player;

import static org.junit.Assert.assertEquals;

import comon.bean.file_info;
import comon.bean.music_info;

import dataGeneral.ReceiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.fileUtils;

import viewFragment.playerFragment;

/** The playlist cache: ReceiveData appends each folder, playerFragment reads them all back, DataProcess deletes it. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistCacheFileTest {
    private static String cacheFile() {
        return fileUtils.ReadFile2String(fileUtils.getRootFilePath() + "/" + fileUtils.APP_LOG + "/" + fileUtils.fileName, "UTF-8");
    }

    private static music_info folder(int id, String name, String... files) {
        music_info music = new music_info();
        music.music_id = id;
        music.music_name = name;
        for (String f : files) {
            file_info file = new file_info();
            file.file_name = f;
            music.file_info_name.add(file);
        }
        return music;
    }

    @Test
    public void everyFolderWrittenIsReadBackUntilTheCacheIsDeleted() throws Exception {
        fileUtils.deleteFile(fileUtils.APP_LOG, fileUtils.fileName);
        ReceiveData.writeSD(folder(1, "Rock", "a.mp3", "b.flac"));
        ReceiveData.writeSD(folder(2, "Jazz", "c.wav"));

        new playerFragment().getText(cacheFile());
        assertEquals(2, ReceiveData.list.size());
        assertEquals("Rock", ReceiveData.list.get(0).music_name);
        assertEquals("b.flac", ReceiveData.list.get(0).file_info_name.get(1).file_name);
        assertEquals("c.wav", ReceiveData.list.get(1).file_info_name.get(0).file_name);

        fileUtils.deleteFile(fileUtils.APP_LOG, fileUtils.fileName);
        assertEquals("", cacheFile());
    }
}
