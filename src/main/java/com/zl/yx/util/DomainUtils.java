/*
 * Resolves a hostname to one IP address through a DNS manager built once in the static block and
 * shared by every call.
 */
package com.zl.yx.util;

import com.qiniu.android.dns.DnsManager;
import com.qiniu.android.dns.IResolver;
import com.qiniu.android.dns.NetworkInfo;
import com.qiniu.android.dns.http.DnspodFree;
import com.qiniu.android.dns.local.AndroidDnsServer;

import java.io.IOException;

/**
 * 
 *
 * DNS域名解析覆盖工具类，利用七牛提供的dns系统进行解析
 *
 */
public class DomainUtils {
	private static DnsManager dnsManager;

	static {
		// Two resolvers, the device's default DNS server followed by the DnsPod free service, are
		// handed to the manager in that order.
		IResolver[] r = new IResolver[2];
		r[0] = AndroidDnsServer.defaultResolver();
		r[1] = new DnspodFree();
		dnsManager = new DnsManager(NetworkInfo.normal, r);
	}

	/**
	 * 根据解析获取到的域名，返回ip地址
	 *
	 * @param hostname
	 * @return
	 * @throws IOException
	 */
	public static String getIpByDomain(String hostname) throws IOException {
		String[] ips;
		ips = dnsManager.query(hostname);
		if (ips.length > 0){
			return ips[0];
		}
		return null;
	}
}
