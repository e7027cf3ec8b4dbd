/*
 * getInstance builds the single instance on the first call, loads a bundled resource through
 * readConfigFile, decodes it with IBH.decodeXorVB1 and checks its leading 32-bit value; the role
 * and zone strings start empty until written.
 */
package com.belsanex.cn.ganga.moge.config;

import com.belsanex.cn.ganga.base.IBH;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.IR;

import java.io.InputStream;

/**
 * Lazily created holder for the role and zone values that RoleDataExtend stores and MogeCharger
 * reads.
 */
public class ConfigData {
	
	private static ConfigData instance = null;
	
	
	/**
	 * Any failure in loading, decoding or the header check is caught and logged, and the instance
	 * created beforehand is still returned, so callers never get null.
	 */
	public static ConfigData getInstance(){
		if(instance == null){
			instance = new ConfigData();
			try{
				instance = new ConfigData();
				IPW ipw = readConfigFile();
				byte[] data = ipw.toByteArray();
				data = IBH.decodeXorVB1(data, 7);
				IPR jbr = new IPR(data);
				// 配置文件头校验
				{
					int i = jbr.readI32();
					if(i == -1995896575){
					}else{
						throw new Exception();
					}
				}
			}catch(Throwable e){
				new Exception("don't find the necessary configuration file").printStackTrace();
			}
		}
		return instance;
	}
	
	public String roleId = "";
	public String roleName = "";
	public String roleLevel = "";
	public String zoneId = "";
	
	
	/**
	 * Copies the resource at IR.Base() plus the decoded file name in 1024-byte chunks until read
	 * returns a negative count; it returns null on any error, and the finally block closes the
	 * stream.
	 */
	private static IPW readConfigFile(){
		InputStream fis = null;
		try{
			String url = IR.Base() + (new String(ConfigKeys.dataFileName));
			fis = ConfigData.class.getResourceAsStream(url);
			
			IPW ipw = new IPW();
			byte[] buffer = new byte[1024];
			while(true){
				int len = fis.read(buffer, 0, buffer.length);
				if(len < 0){
					break;
				}
				ipw.write(buffer, 0, len);
			}
			return ipw;
		}catch(Throwable e){
			return null;
		}finally{
			if(fis != null){
				try{
					fis.close();
					fis = null;
				}catch(Throwable e){
				}
			}
		}
	}
	
}
