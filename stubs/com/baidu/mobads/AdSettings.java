// Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): it only keeps the keys that it is given.
package com.baidu.mobads;

public class AdSettings {
	static String[] keys;

	public static void setKey(String[] keys){
		AdSettings.keys = keys;
	}
}
