/*
 * Checks whether a video is already stored on the device, turns what it finds into a playback
 * address, and reports viewing traffic to remote statistics endpoints. Both lookups search the
 * client's download directory first, then its assist-play directories. File names are built from
 * the part of the vid before its last underscore plus the bitrate. The two stat methods build
 * signed GET URLs and pass them to one shared blocking sender that only logs the outcome.
 */
package com.easefun.polyvsdk.ijk;

import android.net.Uri;
import android.util.Log;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.SDKUtil;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IjkUtil {
	/**
	 * Tag for the log lines written by the HTTP sender.
	 */
	private static final String LOGTAG = IjkUtil.class.getSimpleName();
	
	/**
	 * @return 1 本地文件完整, 2 没有可查找的目录或未找到m3u8, 3 m3u8内容为空, 4 m3u8中没有ts, 5 本地ts缺失, 6 key文件缺失
	 */
	public static int validateM3U8Video(String vid, int bitrate){
		// vid must contain an underscore, or lastIndexOf gives -1 and substring throws; for vid
		// "abc_1" and bitrate 2 the file sought is "abc_2.m3u8".
		String prefix = vid.substring(0, vid.lastIndexOf("_"));
		List<File> dirList = PolyvSDKClient.getInstance().getAssistPlayDirList();
		if(PolyvSDKClient.getInstance().getDownloadDir() == null && dirList.size() == 0)
			return 2;
		// The download directory is added first, so it wins over assist directories when both hold
		// the file.
		List<File> searchFileDirList = new ArrayList<File>(dirList.size() + 1);
		if(PolyvSDKClient.getInstance().getDownloadDir() != null)
			searchFileDirList.add(PolyvSDKClient.getInstance().getDownloadDir());
		searchFileDirList.addAll(dirList);
		
		File m3u8File = null;
		StringBuilder m3u8Path = new StringBuilder();
		for (File dir : searchFileDirList) {
			// The builder is reused for each directory, so it is cleared before each new path is
			// built.
			m3u8Path.delete(0, m3u8Path.length());
			m3u8Path.append(dir.getAbsolutePath()).append(File.separator).append(prefix).append("_").append(bitrate).append(".m3u8");
			m3u8File = new File(m3u8Path.toString());
			
			// Only the first directory holding the playlist is judged, because every later check
			// returns from inside the loop.
			if(!m3u8File.exists()){
				continue;
			}
			
			String m3u8Content = SDKUtil.getFile2String(m3u8File);
			if(SDKUtil.isEmpty(m3u8Content))
				return 3;
			// Segment paths are resolved under the same directory that held the playlist.
			List<String> tsFileList = getTSFileList(dir, m3u8Content);
			if(tsFileList.size() == 0)
				return 4;
			
			File tsFile = null;
			for (String path : tsFileList) {
				tsFile = new File(path);
				if(!tsFile.exists()){
					return 5;
				}
			}
			
			// The key file must sit beside the playlist, with the same prefix and bitrate.
			String keyFilePath = dir.getAbsolutePath() + File.separator + prefix + "_"+ bitrate + ".key";
			File keyFile = new File(keyFilePath);
			if(!keyFile.exists()){
				return 6;
			}
			
			return 1;
		}
		
		// Reached only when no directory had the playlist.
		return 2;
	}
	
	private static List<String> getTSFileList(File videoDir, String m3u8Content){
		// The dot does not match line breaks, so each match runs from the first slash on a line to
		// the last "ts" on that line, and lines without a slash add nothing.
		Matcher matcher = Pattern.compile("/.*ts").matcher(m3u8Content);
		List<String> list = new ArrayList<String>(20);
		String vpid = "";
		StringBuilder sb = new StringBuilder();
		while(matcher.find()){
			String tsUrl = matcher.group();
			vpid = SDKUtil.getVpidFromTsUrl(tsUrl);
			sb.delete(0, sb.length());
			// Path is the video directory, then a subfolder named by the vpid taken from the
			// match, then the matched text.
			sb.append(videoDir.getAbsolutePath()).append(File.separator).append(vpid).append(File.separator).append(tsUrl);
			list.add(sb.toString());
		}
		return list;
	}
	
	/**
	 * 
	 * @param vid
	 * @param bitrate
	 * @return 如果找到本地mp4路径 否则null
	 */
	static File validateMP4Video(String vid, int bitrate){
		String prefix = vid.substring(0, vid.lastIndexOf("_"));
		List<File> dirList = PolyvSDKClient.getInstance().getAssistPlayDirList();
		if(PolyvSDKClient.getInstance().getDownloadDir() == null && dirList.size() == 0)
			return null;
		List<File> searchFileDirList = new ArrayList<File>(dirList.size() + 1);
		if(PolyvSDKClient.getInstance().getDownloadDir() != null)
			searchFileDirList.add(PolyvSDKClient.getInstance().getDownloadDir());
		searchFileDirList.addAll(dirList);
		
		File m3u8File = null;
		StringBuilder m3u8Path = new StringBuilder();
		for (File dir : searchFileDirList) {
			m3u8Path.delete(0, m3u8Path.length());
			m3u8Path.append(dir.getAbsolutePath()).append(File.separator).append(prefix).append("_").append(bitrate).append(".mp4");
			m3u8File = new File(m3u8Path.toString());
			
			// Returns the first hit in search order.
			if(m3u8File.exists()){
				return m3u8File;
			}
		}
		
		return null;
	}
	
	/**
	 * 
	 * @param pid
	 * @param vid
	 * @param bitrate
	 * @return 播放地址
	 */
	static Uri getLocalM3U8Uri(String pid, String vid, int bitrate){
		String vid_prefix = vid.substring(0, vid.lastIndexOf("_"));
		// The millisecond time is sent as ts and also signed, so each call gets a fresh signature.
		String ts = String.valueOf(System.currentTimeMillis());
		String sign = PolyvSDKClient.getInstance().getSignToString(ts, vid_prefix);
		// Targets a server on the loopback interface at the client's port, which serves the
		// playlist under /hls/.
		return Uri.parse("http://127.0.0.1:" + PolyvSDKClient.getInstance().getPort() + "/hls/" + vid_prefix + "_" + bitrate + ".m3u8?ts=" + ts + "&sign=" + sign + "&pid=" + pid);
	}
	
	/**
	 * 
	 * @param mp4File 本地mp4路径
	 * @return 播放地址
	 */
	static Uri getLocalMP4Uri(File mp4File){
		// Gives a Uri with no scheme, holding only the absolute path.
		return Uri.parse(mp4File.getAbsolutePath());
	}
	
	/**
	 * 点播视频流量统计
	 */
	static void statDemand(String pid, String vid, long flow, int pd, int sd, int cts, int duration){
		String ts = String.valueOf(System.currentTimeMillis());
		// Only pid, vid, flow, pd and cts are signed; sd and duration are sent unsigned.
		String sign = SDKUtil.MD5("SIGN_SALT_PLACEHOLDER" + pid + vid + flow + pd + cts);
		StringBuilder url = new StringBuilder();
		url.append("http://demand-stats.example/v1/view?");
		url.append("pid=").append(pid);
		url.append("&uid=").append(PolyvSDKClient.getInstance().getUserId());
		url.append("&vid=").append(vid);
		url.append("&flow=").append(flow);
		url.append("&pd=").append(pd);
		url.append("&sd=").append(sd);
		url.append("&ts=").append(ts);
		url.append("&sign=").append(sign);
		url.append("&session_id=");
		url.append("&param1=");
		url.append("&param2=");
		url.append("&param3=");
		url.append("&param4=");
		url.append("&param5=").append("media-android-sdk1.0.24");
		url.append("&cts=").append(cts);
		url.append("&duration=").append(duration);
		
		// Blocks the calling thread for up to the timeouts, and Android rejects network I/O on the
		// main thread, so call this from a worker thread.
		sendHttpRequest(url.toString());
	}
	
	/**
	 * 直播视频流量统计
	 */
	static void statLive(String pid, String uid, String cid, long flow, int pd, int sd){

		String ts = String.valueOf(System.currentTimeMillis());
		// Here pid, cid, flow and pd are signed; uid and sd are not.
		String sign = SDKUtil.MD5("SIGN_SALT_PLACEHOLDER" + pid + cid + flow + pd);
		StringBuilder url = new StringBuilder();
		url.append("http://live-stats.example/v1/view?");
		url.append("pid=").append(pid);
		url.append("&uid=").append(uid);
		url.append("&cid=").append(cid);
		url.append("&flow=").append(flow);
		url.append("&pd=").append(pd);
		url.append("&sd=").append(sd);
		url.append("&ts=").append(ts);
		url.append("&sign=").append(sign);
		url.append("&session_id=");
		url.append("&param1=");
		url.append("&param2=");
		url.append("&param3=");
		url.append("&param4=");
		url.append("&param5=").append("media-android-sdk1.0.24");
		sendHttpRequest(url.toString());	
	}
	
	/**
	 * Failures are logged and swallowed, so callers never learn whether the stat arrived.
	 */
	private static void sendHttpRequest(String urlPath){
		URL url = null;
		HttpURLConnection urlConnection = null;
		try {
			url = new URL(urlPath);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setConnectTimeout(30000);
			urlConnection.setReadTimeout(30000);
			urlConnection.setRequestMethod("GET");
			urlConnection.addRequestProperty("User-Agent", "media-android-sdk");
			
			urlConnection.connect();
			
			// Any status, including error codes, is only logged.
			int responseCode = urlConnection.getResponseCode();
			Log.d(LOGTAG, urlPath + " responseCode = " + responseCode);
		} catch (MalformedURLException e) {
			Log.e(LOGTAG, SDKUtil.getExceptionFullMessage(e, -1));
		} catch (IOException e) {
			Log.e(LOGTAG, SDKUtil.getExceptionFullMessage(e, -1));
		} finally {
			if (urlConnection != null) {
				// Runs after success and after exceptions, so the connection is always released.
				urlConnection.disconnect();
			}
		}
	}
}
