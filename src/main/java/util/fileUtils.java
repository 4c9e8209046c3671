package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The playlist cache: a text file in the app's own external files folder, appended entry by entry.
 */
public class fileUtils {
    public static String APP_LOG = "log";
    public static String fileName = "music_list.txt";

    /** the app's external files folder, without a trailing separator */
    public static String getRootFilePath() {
        return myApplication.mContext.getExternalFilesDir(null).getAbsolutePath();
    }

    /** appends content to dir/name under the root, creating the folder and the file */
    public static void writeString2File(String dir, String name, String content) {
        File folder = new File(getRootFilePath(), dir);
        folder.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(folder, name), true)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile(String dir, String name) {
        new File(new File(getRootFilePath(), dir), name).delete();
    }

    /** the whole file at path, or "" when it can't be read */
    public static String ReadFile2String(String path, String charset) {
        File file = new File(path);
        byte[] buffer = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < buffer.length) {
                int n = in.read(buffer, read, buffer.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(buffer, 0, read, charset);
        } catch (IOException e) {
            return "";
        }
    }
}
