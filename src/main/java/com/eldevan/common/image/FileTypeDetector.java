/*
 * Identifies a file's format by matching the hex of its leading bytes against a table of known
 * signatures. detectFileType reads up to 50 bytes, bytesToHex turns them into a hex string, and
 * detectTypeFromBytes returns the key of the first signature that prefixes that string. The two
 * static collections are filled once, by the static block when the class loads. isImageFile chains
 * detection with a membership test on the image list.
 */
package com.eldevan.common.image;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 通过文件标志判断文件类型 
 */
public class FileTypeDetector {
	/**
	 * Maps an extension to its signature as uppercase hex. Some extensions share one value (xls
	 * and doc, eps and ps), so which one is reported depends on HashMap iteration order.
	 */
	public final static Map<String, String> extensionSignatures = new HashMap<String, String>();
	/**
	 * Extensions accepted by isImageFile. "jpeg" has no signature, so JPEG data only ever matches
	 * through "jpg".
	 */
	public final static ArrayList<String> imageExtensions=new ArrayList<String>();

	public static final String detectFileType(File file) {
		String extension = null;
		// 50 bytes is more than the longest signature (14 bytes). When the file is shorter, the
		// unread tail stays zero, and the count returned by read is not checked.
		byte[] buffer = new byte[50];
		InputStream ins = null;
		try {
			ins = new FileInputStream(file);
			ins.read(buffer);
			extension = detectTypeFromBytes(buffer);
			ins.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null when the file cannot be opened or read, or when no signature matches.
		return extension;
	}

	/**
	 * 根据二进制数组判断文件类型
	 */
	public static final String detectTypeFromBytes(byte[] buffer) {
		// bytesToHex emits lowercase digits, which is why the comparison below uppercases the
		// string first; for example, bytes 0x89 and 0x50 give "8950".
		String hex = String.valueOf(bytesToHex(buffer));
		String extension=null;
		// The first entry whose signature is a prefix wins, so tied signatures resolve in HashMap
		// iteration order.
		for (Map.Entry<String, String> entry : extensionSignatures.entrySet()){
			String ext=entry.getValue();
			if (hex.toUpperCase().startsWith(ext)) {
				extension=entry.getKey();
				break;
			}
		}
		return extension;
	}
	
	private static void initSignatures() {
		extensionSignatures.put("jpg", "FFD8FF"); // JPEG (jpg)
		extensionSignatures.put("png", "89504E47"); // PNG (png)
		extensionSignatures.put("gif", "47494638"); // GIF (gif)
		extensionSignatures.put("tif", "49492A00"); // TIFF (tif)
		extensionSignatures.put("bmp", "424D"); // Windows Bitmap (bmp)
		extensionSignatures.put("dwg", "41433130"); // CAD (dwg)
		extensionSignatures.put("html", "68746D6C3E"); // HTML (html)
		extensionSignatures.put("rtf", "7B5C727466"); // Rich Text Format
		extensionSignatures.put("xml", "3C3F786D6C");
		extensionSignatures.put("zip", "504B0304");
		extensionSignatures.put("rar", "52617221");
		extensionSignatures.put("psd", "38425053"); // Photoshop (psd)
		extensionSignatures.put("eml", "44656C69766572792D646174653A"); // Email
		extensionSignatures.put("dbx", "CFAD12FEC5FD746F"); // Outlook Express
															// (dbx)
		extensionSignatures.put("pst", "2142444E"); // Outlook (pst)
		extensionSignatures.put("xls", "D0CF11E0"); // MS Excel
		extensionSignatures.put("doc", "D0CF11E0"); // MS Word 注意：word 和 excel
													// 的文件头一样
		extensionSignatures.put("mdb", "5374616E64617264204A"); // MS Access
																// (mdb)
		extensionSignatures.put("wpd", "FF575043"); // WordPerfect (wpd)
		extensionSignatures.put("eps", "252150532D41646F6265");
		extensionSignatures.put("ps", "252150532D41646F6265");
		extensionSignatures.put("pdf", "255044462D312E"); // Adobe Acrobat (pdf)
		extensionSignatures.put("qdf", "AC9EBD8F"); // Quicken (qdf)
		extensionSignatures.put("pwl", "E3828596"); // Windows Password (pwl)
		extensionSignatures.put("wav", "57415645"); // Wave (wav)
		extensionSignatures.put("avi", "41564920");
		extensionSignatures.put("ram", "2E7261FD"); // Real Audio (ram)
		extensionSignatures.put("rm", "2E524D46"); // Real Media (rm)
		extensionSignatures.put("mpg", "000001BA");
		extensionSignatures.put("mov", "6D6F6F76"); // Quicktime (mov)
		extensionSignatures.put("asf", "3026B2758E66CF11"); // Windows Media
															// (asf)
		extensionSignatures.put("mid", "4D546864"); // MIDI (mid)
		
		imageExtensions.add("jpg");
		imageExtensions.add("jpeg");
		imageExtensions.add("png");
		imageExtensions.add("gif");
		imageExtensions.add("bmp");
		
	}

	/**
	 * 二进制数据转16进制
	 */
	public static final String bytesToHex(byte[] buffer) {
		StringBuilder sb=new StringBuilder();
		if (buffer!= null && buffer.length > 0) {
			for (int i=0;i < buffer.length;i++) {
				// Masking with 0xFF maps the signed byte into 0..255, so -1 becomes "ff" rather
				// than a negative value. Values below 16, such as 5, give one digit and get a
				// leading 0 so every byte stays two characters wide.
				String hv = Integer.toHexString(buffer[i] & 0xFF);
				if (hv.length() < 2) {
					sb.append(0);
				}
				sb.append(hv);
			}
			return sb.toString();
		} else {
			// Null or empty input yields null rather than an empty string.
			return null;
		}
	}
	
	public static final boolean isImageFile(File file){
		boolean isOK=false;
		try {
			String type=FileTypeDetector.detectFileType(file);
			// A null type from a failed or unmatched detection is not in the list, so the result
			// is false.
			if (FileTypeDetector.imageExtensions.contains(type)){
				isOK=true;
			}
		}catch (Exception e){
			Log.w("FileType", e.getMessage());
		}
		return isOK;
	}


	static {
		// Runs after the field initializers above because static initialization follows source
		// order, so both collections already exist when initSignatures fills them.
		initSignatures();
	}
}
