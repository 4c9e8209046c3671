/*
 * Public-field data holder pairing a file name with a music ID.
 */
package comon.bean;

public class file_info {

	/**
	 * 文件名称
	 */
	public String file_name;
	/**
	 * 当前曲子ID
	 */
	public int current_music_Id;

}
