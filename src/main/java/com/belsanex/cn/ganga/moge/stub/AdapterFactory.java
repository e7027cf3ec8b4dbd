/*
 * Hands out the Moge implementations of the charger, activity stub, exiter, user manager and
 * extend interfaces. Each getter creates its object on the first call and returns the same cached
 * object afterwards, so state kept inside those objects, such as MogeCharger's pending PayInfo or
 * RoleDataExtend's parsed role fields, lasts as long as this factory.
 */
package com.belsanex.cn.ganga.moge.stub;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.base.IUserManager;

public class AdapterFactory implements IAdapterFactory{
	
	private MogeCharger chargerImpl;
	@Override
	public ICharger charger() {
		if(chargerImpl == null){
			chargerImpl = new MogeCharger();
		}
		return chargerImpl;
	}
	
	private MogeActivityStub activityStubImpl;
	@Override
	public IActivityStub activityStub() {
		if(activityStubImpl  == null){
			activityStubImpl = new MogeActivityStub();
		}
		return activityStubImpl;
	}
	
	private MogeExiter exiterImpl;
	@Override
	public IExiter exiter() {
		if(exiterImpl  == null){
			exiterImpl = new MogeExiter();
		}
		return exiterImpl;
	}
	
	private MogeUserManager userManagerImpl;
	@Override
	public IUserManager userManager() {
		if(userManagerImpl  == null){
			userManagerImpl = new MogeUserManager();
		}
		return userManagerImpl;
	}
	
	private RoleDataExtend extend;
	@Override
	public IExtend extend() {
		if(extend == null){
			extend = new RoleDataExtend();
		}
		return extend;
	}

}
