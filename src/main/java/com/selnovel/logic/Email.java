/*
 * Holds one mail record, built either from a JSON object or from explicit values; both
 * constructors reduce the timestamp to a day/month/year string and start with isSelected false.
 */
package com.selnovel.logic;

import com.selnovel.util.UtilGame;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Email {

	public int Id;
	public String Msg;
	public String To;
	public String From;
	public String Time ;
	public boolean S ;
	public boolean D ;
	public int T ;
	public int I;
	public int AG;
	public int Vip ;
	public boolean isSelected;
	
	/**
	 * Throws JSONException if any listed key is missing or has the wrong type; Msg and From go
	 * through UtilGame.getlocalstring.
	 */
	public Email(JSONObject jso)throws JSONException{
			D = jso.getBoolean("D");
			T = jso.getInt("T");
			Date temp = new Date(jso.getLong("Time"));
			// Date counts months from 0 and years from 1900, hence the +1 and +1900; fields are
			// not zero-padded.
			Time = String.valueOf(temp.getDate()) + "/" + (temp.getMonth() + 1 )+ "/" + (temp.getYear() + 1900);
			AG = jso.getInt("AG");
			S = jso.getBoolean("S");
			To = jso.getString("To");
			Vip = jso.getInt("Vip");
			Msg = UtilGame.getlocalstring(jso.getString("Msg")) ;
			Id = jso.getInt("Id");
			I = jso.getInt("I");
			From = UtilGame.getlocalstring(jso.getString("From"));
			isSelected = false;

	}
	
	/**
	 * Unlike the JSON constructor, Msg and From are stored exactly as given.
	 */
	public Email(boolean pD, int pT, Date pTime, int pAG, boolean pS, String pTo, int pVip, String pMsg, int pId,int _I,String _From) {
		D = pD;
		T = pT ;
		Time = String.valueOf(pTime.getDate()) + "/" + (pTime.getMonth() + 1) + "/" + (pTime.getYear() + 1900);
		AG = pAG ;
		S = pS;
		To = pTo;
		Vip = pVip;
		Msg = pMsg ;
		Id = pId;
		I = _I;
		From = _From;
		isSelected = false;
	}
	
	@Override
	public String toString() {
		// A null Msg shows as "empty".
		if(Msg != null){
		return Msg;
		}
		return "empty";
	}
}
