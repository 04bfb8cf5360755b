/*
 * Lazy singleton that forwards WeChat initialisation and login to a UnityActivity object it
 * creates itself. The install check is static and needs no instance.
 */
package com.pridelor.sdk;

import calvezo.match3free.android.offcial.UnityActivity;

public class WeChatAndroid {
	private static WeChatAndroid m_instance; 

	public  static WeChatAndroid GetInstance()
	{
		if(m_instance == null) 
			m_instance = new WeChatAndroid();
		return m_instance; 
	}
	
	// act是UnityActivity类的对象引用
	private UnityActivity act = new UnityActivity();
	
	
	
	public	void InitWeChatSDK()
	{
		act.InitWeChatSDK();
	}


	public	static boolean IsWeChatInstall()
	{
		return UnityActivity.IsWeChatInstall();
	}

	public	void  Login()
	{
		act.WeChatLogin();
	}	

}
