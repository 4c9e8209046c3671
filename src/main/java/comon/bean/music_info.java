/*
 * Public-field data holder for one music entry; its file list starts empty rather than null.
 */
package comon.bean;

import java.util.ArrayList;
import java.util.List;

public class music_info {
    /**
     * 音乐ID
     */
    public int music_id;
    /**
     * 音乐名称
     */
    public String music_name;
    /**
     * 音乐文件
     */
    public List<file_info> file_info_name = new ArrayList<file_info>();
}
