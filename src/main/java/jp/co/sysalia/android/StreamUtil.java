/*
 * Opens file streams by path and returns null after logging instead of throwing when opening
 * fails. copy and sync forward to StreamListenerSupport with a null final argument.
 */
package jp.co.sysalia.android;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtil extends StreamHTTPSupport {
	public static FileInputStream getFileInputStream(String filename) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(filename);
		} catch (Exception e) {
			Logger.error(StreamUtil.class, "getFileInputStream", "failed to open stream '%s'.", filename);
		}
		return fis;
	}
	
	/**
	 * With append false, any existing file is deleted first; if FileUtil.deleteIfExist reports
	 * failure, no stream is opened and null is returned.
	 */
	public static FileOutputStream getFileOutputStream(String filename, boolean append) {
		if (!append) {
			if (!FileUtil.deleteIfExist(filename)) {
				Logger.error(StreamUtil.class, "getFileOutputStream", "append is false, but file is exist.");
				return null;
			}
		}
		
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(filename, append);
		} catch (Exception e) {
			Logger.error(StreamUtil.class, "getFileOutputStream", "failed to open stream '%s'.", filename);
		}
		return fos;
	}
	
	/**
	 * Defaults to overwrite mode, so an existing file is removed before writing.
	 */
	public static FileOutputStream getFileOutputStream(String filename) {
		return getFileOutputStream(filename, false);
	}
	
	/**
	 * Only a null stream counts as empty.
	 */
	public static boolean empty(OutputStream stream) {
		return (stream == null);
	}
	
	public static long copy(InputStream in, OutputStream out) {
		return StreamListenerSupport.copy(in, out, null);
	}
	
	public static boolean sync(InputStream in, OutputStream out, InputStream in2, OutputStream out2) {
		return StreamListenerSupport.sync(in, out, in2, out2, null);
	}
}
