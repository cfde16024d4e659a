/*
 * Turns a manifest JSON string into a flat list of file entries. getFileList reads rootpath and
 * the wwwroot array, and forEachFile walks that tree recursively. It adds one map per file with
 * its URL, relative path and version, and adds no entry for a folder itself.
 */
package com.melsaria.hybirdLibrary;

import com.melsaria.hybirdLibrary.http.HttpHelper;
import com.melsaria.hybirdLibrary.http.util.FileUtil;
import com.melsaria.loan.utils.LogController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManifestManager {
	public static final String TAG = "ManifestManager";
	private static ManifestManager instance;

	public static ManifestManager getInstance() {
		if (instance == null) {
			instance = new ManifestManager();
		}
		return instance;
	}

	private ManifestManager() {
	}

	public void loadManifest() {
	}

	/**
	 * 将Manifest的文件列表Json转为List<HashMap>
	 *
	 * @param data
	 * @param version
	 * @param urlHost
	 * @return
	 */
	public List<HashMap<String, String>> getFileList(String data, String version, String urlHost) {

		List<HashMap<String, String>> mManifestFileList = null;
		// Null input gives null, while a parse error after this point returns the list as filled
		// so far, possibly empty.
		if (data == null) {
			return null;
		}

		mManifestFileList = new ArrayList<>();
		try {
			JSONObject jsonObject = new JSONObject(data);
			String rootpath = jsonObject.optString("rootpath");
			String rootname;
			int index = rootpath.lastIndexOf("/");
			if (index == -1) {
				rootname = rootpath;
			} else {
				// substring keeps the slash, so rootpath "a/b/www" gives rootname "/www"; a
				// rootpath without a slash is used whole.
				rootname = rootpath.substring(index);
			}
			LogController.d(TAG, "rootpath=" + rootpath + " rootname=" + rootname + " version=" + version);
			JSONArray wwwroot = jsonObject.getJSONArray("wwwroot");
			forEachFile(wwwroot, rootname, version, urlHost, mManifestFileList);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return mManifestFileList;
	}

	private void forEachFile(JSONArray wwwroot, String rootname, String version, String urlHost, List<HashMap<String, String>> mManifestFileList) throws JSONException {
		int length = wwwroot.length();
		for (int i = 0; i < length; i++) {
			JSONObject fileObj = wwwroot.getJSONObject(i);
			boolean isFolder = "1".equals(fileObj.optString("folder", "0")) ? true : false;
			String name = fileObj.optString("name", "");
			String lastModified = fileObj.optString("lastModified", "");
			// Paths build up through recursion: a file "app.js" in folder "js" under root "/www"
			// gets the path joined from "/www", "js" and "app.js".
			String path = FileUtil.splitJointPath(rootname, name);
			String url = FileUtil.splitJointPath(urlHost, path);
			// A name starting with a slash resolves against the host of urlHost instead of the
			// full manifest URL.
			if(name.startsWith("/")){
				url = FileUtil.splitJointPath(HttpHelper.getHostFromUrl(urlHost), name);
				LogController.w(TAG,"相对host路径的文件："+url);
			}
			if (isFolder) {
				JSONArray children = fileObj.getJSONArray("children");
				forEachFile(children, path, version, urlHost, mManifestFileList);
			} else {
				HashMap<String, String> param = new HashMap<>();
				param.put(Constant.Manifest.URL, url);
				param.put(Constant.Manifest.PATH, path);
				param.put(Constant.Manifest.IS_FOLDER, isFolder == true ? "1" : "0");
				param.put(Constant.Manifest.LAST_MODIFIED, lastModified);
				// Every entry starts with state and action "0", and IS_FOLDER is always "0"
				// because folders never reach this branch.
				param.put(Constant.Manifest.STATE, "0");
				param.put(Constant.Manifest.VERSION, version);
				param.put(Constant.Manifest.ACTION, "0");
				mManifestFileList.add(param);
			}
		}
	}
}
