/*
 * Calls the housing-price backend and turns its JSON replies into bean objects. Most public
 * methods fill a NetAide.HttpArgs with query values, fetch a named endpoint through
 * NetAide.getJSONByPara, parse the text with org.json and map each array element with Gson.
 * getCity and getUnit instead build a URL under DATA_URL and call getJSONByUrl. Every method
 * writes the raw reply into the shared result field, so an instance only holds the text of its
 * latest request. Failures are swallowed: object and list methods return null on exceptions, on
 * non-success dataCode and often on empty arrays, and boolean methods return false, so callers
 * must null-check instead of catching.
 */
package com.braretix.housingprice.service;

import android.util.Log;

import com.braretix.housingprice.bean.AgencyBean;
import com.braretix.housingprice.bean.AnalystBean;
import com.braretix.housingprice.bean.AnalystListBean;
import com.braretix.housingprice.bean.AssessResultBean;
import com.braretix.housingprice.bean.BlockBean;
import com.braretix.housingprice.bean.CityBean;
import com.braretix.housingprice.bean.CommitBean;
import com.braretix.housingprice.bean.CricPriceBean;
import com.braretix.housingprice.bean.DiscountDetatilBean;
import com.braretix.housingprice.bean.EnvaluationBean;
import com.braretix.housingprice.bean.HouseDetailBean;
import com.braretix.housingprice.bean.IndexBean;
import com.braretix.housingprice.bean.MainAnalystBean;
import com.braretix.housingprice.bean.MainDiscountBean;
import com.braretix.housingprice.bean.MainUnitBean;
import com.braretix.housingprice.bean.MapBean;
import com.braretix.housingprice.bean.NewHouseLBean;
import com.braretix.housingprice.bean.NewLongBean;
import com.braretix.housingprice.bean.NewPicBean;
import com.braretix.housingprice.bean.PriceAnalysisBean;
import com.braretix.housingprice.bean.RecommendUnitBean;
import com.braretix.housingprice.bean.RentBean;
import com.braretix.housingprice.bean.RentPriceBean;
import com.braretix.housingprice.bean.SecondDetailBean;
import com.braretix.housingprice.bean.SecondHandBean;
import com.braretix.housingprice.bean.SecondRecommendBean;
import com.braretix.housingprice.bean.UnitAnalysisBean;
import com.braretix.housingprice.bean.UnitRankBean;
import com.braretix.housingprice.bean.UnitSearchBean;
import com.braretix.housingprice.bean.XYBean;
import com.braretix.housingprice.utils.NetAide;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataService {
 /**
  * Raw reply text of the most recent request made by any method on this instance. Each method
  * overwrites it and then parses it straight away, so nothing carries over usefully between calls.
  */
 String result="";
 
 /**
  * Base address for the two requests that go through getJSONByUrl (allcity and suggest). Endpoint
  * paths are appended by plain concatenation, so the trailing slash must stay.
  */
 private final static String DATA_URL="http://api.housing.example/app_1_0/fangjia/mobile/api/";
 
 private final static String CHARSET="UTF-8";
 
	/**
	 * Makes one unitnearby request and splits the reply into two lists: units mapped to IndexBean
	 * under key "1" and esfs mapped to SecondHandBean under key "2". Both arrays must be present,
	 * because getJSONArray throws on a missing key, and any exception returns null rather than a
	 * half-filled map. Empty arrays give empty lists, not null.
	 */
	public  Map<String, Object> requstIndex(String Category,String PageSize,String X,String Y,String CityName){
		
		Map<String, Object> map=new HashMap<String, Object>();
		List<IndexBean> items=new ArrayList<IndexBean>();
		List<SecondHandBean> secondBeans=new ArrayList<SecondHandBean>();
		
		JSONObject jsonObject = null;
		JSONArray array=null;
		try {

			NetAide.HttpArgs ha = new NetAide.HttpArgs();
			ha.put("Category", Category);
			ha.put("X", X);
			ha.put("Y", Y);
			ha.put("PageNo", "1");
			ha.put("Rang", "10000");//取范围
			ha.put("PageSize", PageSize);
			ha.put("CityName", CityName);
			// The endpoint name is the second argument. Every method except getCity and getUnit
			// fetches this way, and the returned text is parsed as JSON on the next line.
			result = NetAide.getJSONByPara(ha, "unitnearby");
			jsonObject = new JSONObject(result);
			 array=jsonObject.getJSONArray("units");
			 JSONArray secondArray=jsonObject.getJSONArray("esfs");
			 //首页特推
			 for(int i=0;i<array.length();i++){
				 // Each element is turned back into text with toString and parsed again by Gson
				 // into the bean. The list methods below all repeat this pattern.
				 IndexBean item=new Gson().fromJson(array.getJSONObject(i).toString(), IndexBean.class);
				 items.add(item);
			 }
			 map.put("1", items);
			 //首页二手房推荐
			 for(int j=0;j<secondArray.length();j++){
				 SecondHandBean item=new Gson().fromJson(secondArray.getJSONObject(j).toString(), SecondHandBean.class);
				 secondBeans.add(item);
			 }
			 map.put("2", secondBeans);
			 return map;
		} catch (Exception e) {
			e.printStackTrace();
			// e.getMessage() can be null; concatenation then logs the text null instead of failing
			// inside the catch block.
			Log.e("error", e.getMessage()+e.toString());
			return map=null;
		}
	}
	
	/**
	 * Sends the same parameters as requstIndex, including PageNo 1 and Rang 10000, but to
	 * unitnearbyEsf, and reads only esfs. Unlike requstIndex it returns null, not an empty list,
	 * when esfs is empty, and it also returns null on any exception.
	 */
	public ArrayList<SecondHandBean> getMainSecond(String Category,String PageSize,String X,String Y,String CityName){
		
		ArrayList<SecondHandBean> secondBeans=new ArrayList<SecondHandBean>();
		
		JSONObject jsonObject = null;
		
		try {

			NetAide.HttpArgs ha = new NetAide.HttpArgs();
			ha.put("Category", Category);
			ha.put("X", X);
			ha.put("Y", Y);
			ha.put("PageNo", "1");
			ha.put("Rang", "10000");//取范围
			ha.put("PageSize", PageSize);
			ha.put("CityName", CityName);
			result = NetAide.getJSONByPara(ha, "unitnearbyEsf");
			jsonObject = new JSONObject(result);
			JSONArray secondArray=jsonObject.getJSONArray("esfs");
			 //首页二手房推荐
			 if(secondArray!=null&&secondArray.length()>0){
				 for(int j=0;j<secondArray.length();j++){
						 SecondHandBean item=new Gson().fromJson(secondArray.getJSONObject(j).toString(), SecondHandBean.class);
						 secondBeans.add(item);
				 }
				 return secondBeans;
			 }
			 return null;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("error", e.getMessage()+e.toString());
			return null;
		}
	}
	
	/**
	 * The getesfrexiao reply must be a bare JSON array, not an object. A body starting with {
	 * makes the JSONArray constructor throw, which returns null, and an empty array also returns
	 * null.
	 */
	public ArrayList<SecondRecommendBean> getesfrexiao(String CityName){
		
		ArrayList<SecondRecommendBean> secondBeans=new ArrayList<SecondRecommendBean>();
		
		JSONArray jsonObject = null;
		
		try {

			NetAide.HttpArgs ha = new NetAide.HttpArgs();
			ha.put("CityName", CityName);
			result = NetAide.getJSONByPara(ha, "getesfrexiao");
			jsonObject = new JSONArray(result);
			 //首页二手房推荐
			 if(jsonObject!=null&&jsonObject.length()>0){
				 for(int j=0;j<jsonObject.length();j++){
						 SecondRecommendBean item=new Gson().fromJson(jsonObject.getJSONObject(j).toString(), SecondRecommendBean.class);
						 secondBeans.add(item);
				 }
				 return secondBeans;
			 }
			 return null;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("error", e.getMessage()+e.toString());
			return null;
		}
	}
	
	/**
	 * Fetches allcity through getJSONByUrl, so this request gets the 15 second timeouts set there.
	 * The body must be a top-level array of city objects. A non-200 status throws inside
	 * getJSONByUrl, and that failure reaches the caller as null.
	 */
	public  ArrayList<CityBean> getCity(){
		ArrayList<CityBean> beans=new ArrayList<CityBean>();
		JSONArray array=null;
		try {
		 result = this.getJSONByUrl(DATA_URL + "allcity");
		 if(result==null){
			 return null;
		 }
		 array=new JSONArray(result);
		 for(int i=0;i<array.length();i++){
			 JSONObject object=array.getJSONObject(i);
			 CityBean item=new Gson().fromJson(object.toString(), CityBean.class);
			 beans.add(item);
		 }
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return beans;
	}
	
	/**
	 * Sends a blocking GET with 15 second connect and read timeouts and returns the whole body
	 * decoded as UTF-8. Any status other than 200 throws a bare Exception with no message, so
	 * callers only learn that the request failed, not why. Android rejects this kind of I/O on the
	 * main thread.
	 */
	public String  getJSONByUrl(String urlStr) throws Exception{

		URL url = new URL(urlStr);
		// Decoding only affects the log line. The connection is opened with the URL exactly as
		// given.
		Log.e("----LOOK----", URLDecoder.decode(url.toString(), "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

        // 设置连接超时为15秒  
        connection.setConnectTimeout(15000);  
        connection.setReadTimeout(15000);
        // 设置请求类型为Get类型  
        connection.setRequestMethod("GET");
        // The first getResponseCode call sends the request. The second call in the check below
        // reuses the stored status, so only one request is made.
        Log.e("connection", connection.getResponseCode() + "");

        // 请求失败  
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {  
            throw new Exception();  
        }  

        // 请求成功  
        InputStream inputStream = connection.getInputStream();  
        // getByte returns null if reading fails. new String(null, charset) then throws, so a
        // broken read still surfaces as an exception from this method.
        byte[] data = getByte(inputStream);
        String json = new String(data, "UTF-8");
        Log.e("JSON", json);
        return json;  
	}
	
	/** 
	 * 读取输入流中的全部数据，出错时返回 null
	 */  
	public static final byte[] getByte(InputStream inStream) {  
	    byte[] bt = null;  
	    try {  
	        ByteArrayOutputStream outStream = new ByteArrayOutputStream();  
	        byte[] buffer = new byte[1024];  
	        int len = 0;  
	        // Stops when read returns -1 at end of stream. With a 1024-byte buffer,
	        // InputStream.read only returns 0 for an empty buffer, so a > 0 test ends the loop
	        // only at end of stream.
	        while ((len = inStream.read(buffer)) > 0)  
	            outStream.write(buffer, 0, len);  
	        // bt is assigned only after the loop completes, so bytes read before an exception are
	        // dropped and null is returned. The stream is left open; closing it is up to the
	        // caller.
	        bt = outStream.toByteArray();  
	    } catch (Exception e) {  
	        e.printStackTrace(); 
	    }  
	    return bt;  
	} 
	
	/**
	 * Sends City to allregion and returns only the RegionName of each Data element, in reply
	 * order. An empty Data array gives a zero-length array, not null. Any error, including a Data
	 * element without RegionName, returns null.
	 */
	public String[] getRegion(String City){
		JSONObject jsonObject = null;
		JSONArray array=null;
		String [] ss;
		
		try {

			NetAide.HttpArgs ha = new NetAide.HttpArgs();
			ha.put("City", City);
			result = NetAide.getJSONByPara(ha, "allregion");
			jsonObject = new JSONObject(result);
			 array=jsonObject.getJSONArray("Data");
			 if(array!=null){
				 ss=new String[array.length()];
					for(int i=0;i<array.length();i++){
						ss[i]=array.getJSONObject(i).getString("RegionName");
					}
				 return ss;
			 }
			 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Loads a page of new-house units with a fixed DIS of 3000 and maps the Units array to
	 * NewHouseLBean. Empty Units and any exception both return null. The endpoint depends on
	 * ranktype, as the switch below shows.
	 */
	public ArrayList<NewHouseLBean> getNewHouseList(String city,String region,String priceSort,String typeSort,double X,double Y,String bachtypeSort,int evaluationFlag,int ranktype,int pageSize,int page){
		ArrayList<NewHouseLBean> items=new ArrayList<NewHouseLBean>();
		JSONObject jsonObject=null;
		JSONArray array=null;
		
		try {

			NetAide.HttpArgs ha = new NetAide.HttpArgs();
			ha.put("city",city);
			ha.put("priceSort",priceSort);
			ha.put("typeSort", typeSort);
			// Doubles are sent as Java's default text, so 121.47 becomes "121.47" and a whole
			// number such as 121 becomes "121.0".
			ha.put("X", X+"");
			ha.put("Y", Y+"");
			ha.put("DIS", "3000");
			ha.put("region",region);
			ha.put("bachtypeSort", bachtypeSort);
			ha.put("page", page+"");
			ha.put("pageSize", pageSize+"");
			 ha.put("evaluationFlag", evaluationFlag+"");
			 
			// 0 uses unitbyfilter; 2 and 4 use unitbyrank and also send ranktype; 6 uses
			// unitbydiscount. Only these four values issue a request.
			switch (ranktype) {
				case 0:
					result = NetAide.getJSONByPara(ha, "unitbyfilter");
				break;
				case 2:
					ha.put("ranktype", 2+"");
					result = NetAide.getJSONByPara(ha, "unitbyrank");
				break;
				case 4:
					ha.put("ranktype", 4+"");
					result = NetAide.getJSONByPara(ha, "unitbyrank");
				break;
				case 6:
					result = NetAide.getJSONByPara(ha, "unitbydiscount");
				break;
				default:
					break;
			}
			jsonObject = new JSONObject(result);
			 array=jsonObject.getJSONArray("Units");
			 if(array==null||array.length()==0){
				 return null;
			 }
			 for(int i=0;i<array.length();i++){
				 JSONObject object=array.getJSONObject(i);
				 NewHouseLBean item=new Gson().fromJson(object.toString(), NewHouseLBean.class);
				 items.add(item);
			 }
		} catch (Exception e) {
			items=null;
		}
		return items;
	}
	
	/**
	 * Maps the unit object to NewLongBean, then sets the values kept at the top level of the
	 * reply: roomtypes, infos, the piclist URLs and the optional roomTypeNames and
	 * roomTypeNamesCount arrays. A dataCode other than 1 returns null. A missing infos, piclist or
	 * roomtypes key throws, and any exception also returns null.
	 */
	public NewLongBean getLongDetail(String id,int EvaluationFlag){
		NewLongBean longItem=new NewLongBean();
		JSONObject jsonObject=null;
		try {

			NetAide.HttpArgs ha = new NetAide.HttpArgs();
			ha.put("id", id);
			result = NetAide.getJSONByPara(ha, "unitbyid");
			 jsonObject=new JSONObject(result);
			 if(1!=jsonObject.getInt("dataCode")){
				 return null;
			 }
			 JSONObject object=jsonObject.getJSONObject("unit");
			 
			 longItem=new Gson().fromJson(object.toString(), NewLongBean.class);
			 
			 JSONArray array=jsonObject.getJSONArray("infos");
			 longItem.setRoomtypes(jsonObject.getInt("roomtypes"));
			 if(array!=null&&array.length()>0){
				 String[] s=new String[array.length()];
				 for(int i=0;i<array.length();i++){
					 s[i]=array.getString(i);
				 }
				longItem.setInfos(s);
			 }
			 
			 JSONArray pics=jsonObject.getJSONArray("piclist");
			 
			 JSONArray arr;
			 // isNull is true both for a missing key and for an explicit JSON null. That makes
			 // these two arrays optional, while infos and piclist are required.
			 if(!jsonObject.isNull("roomTypeNames")){
				 arr=jsonObject.getJSONArray("roomTypeNames");
				 if(arr!=null&&arr.length()>0){
					 String[] s=new String[arr.length()];
					 for(int i=0;i<arr.length();i++){
						 s[i]=arr.getString(i);
					 }
					longItem.setRoomTypeNames(s);
				 } 
			 }
			 
			 if(!jsonObject.isNull("roomTypeNamesCount")){
				 arr=jsonObject.getJSONArray("roomTypeNamesCount");
				 
				if(arr!=null&&arr.length()>0){
					// Every count must be numeric. A non-numeric entry throws in getInt, and the
					// whole detail then becomes null.
					int[] s=new int[arr.length()];
					for(int i=0;i<arr.length();i++){
						s[i]=arr.getInt(i);
					}
					longItem.setRoomTypeNamesCount(s);
				} 
			 }
			 if(pics!=null&&pics.length()>0){
				String[] p=new String[pics.length()];
				for(int i=0;i<pics.length();i++){
					// Only the PicUrl field of each piclist object is kept; an object without it
					// throws and discards the result.
					p[i]=pics.getJSONObject(i).getString("PicUrl");
				}
			  longItem.setPics(p);
			 }
				 
		} catch (Exception e) {
			longItem=null;
		}
		return longItem;
	}
	/**
	 * category 2：小区  0：二手房  1：新房 
	 * */
public ArrayList<UnitSearchBean> getUnit(String cityName,String key,int num,int category){
	ArrayList<UnitSearchBean> beans=new ArrayList<UnitSearchBean>();
	ArrayList<UnitSearchBean> beans1=new ArrayList<UnitSearchBean>();
	ArrayList<UnitSearchBean> beans2=new ArrayList<UnitSearchBean>();
	JSONObject jso=null;
	JSONArray array=null;
		try {
			 // The path is suggest/<city>/<key>/<num>, with city and key URL-encoded. The
			 // single-argument URLEncoder.encode uses the platform default charset, which is UTF-8
			 // on Android.
			 result = this.getJSONByUrl(DATA_URL + "suggest/" + URLEncoder.encode(cityName)+"/"+URLEncoder.encode(key)+"/"+num);
			 jso=new JSONObject(result);
			 array=jso.getJSONArray("result");
			 if(result==null||array.length()==0){
				 Log.e("====", "null");
				 return null;
			 }
			 for(int i=0;i<array.length();i++)
			 {
				 JSONObject jsonObject=array.getJSONObject(i);
				 UnitSearchBean bean=new Gson().fromJson(jsonObject.toString(), UnitSearchBean.class);
				 beans.add(bean);
				 // Every suggestion goes into beans. Category 0 is also copied into beans2 and
				 // category 1 into beans1; other categories stay only in beans.
				 switch (bean.getCategory()) {
					case 0:
						beans2.add(bean);
						break;
					case 1:
						beans1.add(bean);
					default:
						break;
				}
			 }
			 // A requested category of 1 returns only beans1 and 0 returns only beans2. Any other
			 // value, such as 2, returns all suggestions unfiltered. null comes only from an empty
			 // result array or an error.
			 if(category==1){
				 return beans1;
			 }else if(category==0){
				 return beans2;
			 }
	}catch (Exception e) {
			e.printStackTrace();
		return null;
	}
	
	return beans;
}
/**
 * Maps the whole getxy reply object onto XYBean, so its fields come from top-level keys. dataCode
 * 0 returns null, and an exception also leaves item null.
 */
public XYBean getXYByCity(String city){
	
	JSONObject obj=null;
	XYBean item=null;
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("CityName", city);
		result = NetAide.getJSONByPara(ha, "getxy");
		obj=new JSONObject(result);
		if(obj.getInt("dataCode")==0){
			return item=null;
		}
		item=new Gson().fromJson(obj.toString(), XYBean.class);
	} catch (Exception e) {
		return item;
	}
	return item;
}

/**
 * Reads three arrays from getshowfen and returns them under three keys: up to three result entries
 * as NewHouseLBean under "4", up to three esf entries as SecondHandBean under "5", and every
 * analysts entry as MainAnalystBean under "3". All three arrays are read before dataCode is
 * checked, so a missing one throws and returns null. A dataCode other than 1 also returns null.
 */
public  Map<String, Object> getShowfen(String city){
	Map<String, Object> map=new HashMap<String, Object>();
	List<SecondHandBean> secondBeans=new ArrayList<SecondHandBean>();
	List<NewHouseLBean> beans=new ArrayList<NewHouseLBean>();
	List<MainAnalystBean> analystBeans=new ArrayList<MainAnalystBean>();
	 JSONObject jsonObject=null;
	 JSONArray arr1=null;
	 JSONArray arr2=null;
	 JSONArray anaArray;
	try {
        NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("CityName",city);
		result = NetAide.getJSONByPara(ha, "getshowfen");
		jsonObject=new JSONObject(result);
		 arr1=jsonObject.getJSONArray("result");
		 arr2=jsonObject.getJSONArray("esf");
		 anaArray=jsonObject.getJSONArray("analysts");
		if(jsonObject==null||jsonObject.getInt("dataCode")!=1){
			return map=null;
		}
		// One loop caps both lists at three. For example, 5 result entries and 2 esf entries keep
		// 3 new houses and 2 second-hand ones.
		for(int i=0;i<3;i++){
			NewHouseLBean newBean=new NewHouseLBean();
			SecondHandBean secondBean=new SecondHandBean();
			if(i<arr1.length()){
				newBean=new Gson().fromJson(arr1.getJSONObject(i).toString(), NewHouseLBean.class);
				beans.add(newBean);
			}
			if(i<arr2.length()){
				secondBean=new Gson().fromJson(arr2.getJSONObject(i).toString(), SecondHandBean.class);
				secondBeans.add(secondBean);
			}
		}
		MainAnalystBean bean=null;
		if(anaArray!=null&&anaArray.length()>0){
			for(int i=0;i<anaArray.length();i++){
				 bean=new Gson().fromJson(anaArray.getJSONObject(i).toString(), MainAnalystBean.class);
				analystBeans.add(bean);
			}
		}
		map.put("3", analystBeans);
		map.put("4", beans);
		map.put("5", secondBeans);
	} catch (Exception e) {
		map=null;
	}
	return map;
}

/**
 * Returns the startlist entries marked on, followed by one endlist object marked off when endlist
 * is present and not null. dataCode 0 returns null, and a reply without startlist throws and
 * returns null. An empty startlist with no endlist gives an empty list.
 */
public ArrayList<DiscountDetatilBean> getDiscountDetatil(String id){
	ArrayList<DiscountDetatilBean> beans=new ArrayList<DiscountDetatilBean>();
	JSONObject jsonObject;
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("UnitID",id);
		result = NetAide.getJSONByPara(ha, "getunitsaleinfo");
		jsonObject=new JSONObject(result);
		if(jsonObject.getInt("dataCode")==0){
			return beans=null;
		}
		JSONArray root=jsonObject.getJSONArray("startlist");
		if(root!=null&&root.length()>0){
			for(int i=0;i<root.length();i++){
			    DiscountDetatilBean bean=new Gson().fromJson(root.getJSONObject(i).toString(), DiscountDetatilBean.class);
			    // Both parts map to the same bean type, so the on flag is the only way callers can
			    // tell startlist entries from the trailing endlist entry.
			    bean.setOn(true);
			    beans.add(bean);
			}
		}
		
		if(!jsonObject.isNull("endlist")){
			JSONObject root1=jsonObject.getJSONObject("endlist");
			DiscountDetatilBean bean1=new Gson().fromJson(root1.toString(), DiscountDetatilBean.class);
			bean1.setOn(false);
			beans.add(bean1);
		}
	} catch (Exception e) {
		beans=null;
	}
	return beans;
}

/**
 * Reads each data element field by field instead of through Gson. TypeName, PicCode, TypeCode,
 * Area and the AssessA array are all required, and a missing one throws and discards the whole
 * list. dataCode 0 and an empty data array both return null.
 */
public ArrayList<UnitAnalysisBean> getUnitAnaly(String id){
	ArrayList<UnitAnalysisBean> beans=new ArrayList<UnitAnalysisBean>();
	JSONObject jsonObject;
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("UnitID",id);
		result = NetAide.getJSONByPara(ha, "getroomtypeinfo");
		jsonObject=new JSONObject(result);
		if(jsonObject.getInt("dataCode")==0){
			return beans=null;
		}
		JSONArray root=jsonObject.getJSONArray("data");
			if(root!=null&&root.length()>0){
				for(int i=0;i<root.length();i++){
					UnitAnalysisBean bean=new UnitAnalysisBean();
					bean.setTypeName(root.getJSONObject(i).getString("TypeName"));
					bean.setPicCode(root.getJSONObject(i).getString("PicCode"));
					bean.setTypeCode(root.getJSONObject(i).getString("TypeCode"));
					// org.json's getInt truncates a fractional number, so an Area of 89.6 is
					// stored as 89.
					bean.setArea(root.getJSONObject(i).getInt("Area"));
					JSONArray array=root.getJSONObject(i).getJSONArray("AssessA");
					String[] str=new String[array.length()];
					for(int j=0;j<array.length();j++){
						str[j]=array.getString(j);
					}
					bean.setAssessA(str);
					beans.add(bean);
				}
			}else{
				return beans=null;
			}
	} catch (Exception e) {
		beans=null;
	}
	return beans;
}

/**
 * Maps each data entry of the analysis reply to AnalystBean. dataCode 0, an empty array and any
 * error all return null, so the success path always returns at least one element.
 */
public ArrayList<AnalystBean> getAnalyst(String id){
	ArrayList<AnalystBean> beans=new ArrayList<AnalystBean>();
	JSONObject jsonObject;
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("unitId", id);
		result = NetAide.getJSONByPara(ha, "analysis");
		jsonObject=new JSONObject(result);
		if(jsonObject.getInt("dataCode")==0){
			return beans=null;
		}
		JSONArray root=jsonObject.getJSONArray("data");
		if(root!=null&&root.length()>0){
			for(int i=0;i<root.length();i++){
				AnalystBean bean=new Gson().fromJson(root.getJSONObject(i).toString(), AnalystBean.class);
				beans.add(bean);
			}
		}else{
			return beans=null;
		}
	} catch (Exception e) {
		beans=null;
	}
	return beans;
}

/**
 * Success is judged only by ErrorMessage matching the expected text exactly, and dataCode is not
 * read. A reply without ErrorMessage throws and gives false.
 */
public boolean isSendSucessed(String msg,String analystsId){
	boolean flag=false;
	JSONObject  jsonObject;
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("mess",msg );
		ha.put("analystsId", analystsId);
		result = NetAide.getJSONByPara(ha, "analystmessage");
		jsonObject=new JSONObject(result);
		if(jsonObject.getString("ErrorMessage").equals("成功")){
			flag=true;
		}else{
			flag=false;
		}
	} catch (Exception e) {
		flag=false;
	}
	return flag;
}

/**
 * Sends analystsId to goodcount. As in isSendSucessed, it returns true only when ErrorMessage
 * equals the expected text.
 */
public boolean isProved(String analystsId){
	boolean flag=false;
	JSONObject  jsonObject;
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("analystsId", analystsId);
		result = NetAide.getJSONByPara(ha, "goodcount");
		jsonObject=new JSONObject(result);
		if(jsonObject.getString("ErrorMessage").equals("成功")){
			flag=true;
		}else{
			flag=false;
		}
	} catch (Exception e) {
		flag=false;
	}
	return flag;
}

/**
 * Maps each data entry to CommitBean, with category sent as its decimal text. dataCode 0, an empty
 * data array and any error all return null.
 */
public ArrayList<CommitBean> getComment(String unitId,String city,int category){
	ArrayList<CommitBean> beans=new ArrayList<CommitBean>();
	JSONObject jsonObject;
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("unitId",unitId );
		ha.put("city", city);
		ha.put("category", category+"");
		result = NetAide.getJSONByPara(ha, "getunitcomment");
		jsonObject=new JSONObject(result);
		if(jsonObject.getInt("dataCode")==0){
			return beans=null;
		}
		JSONArray root=jsonObject.getJSONArray("data");
		if(root!=null&&root.length()>0){
			for(int i=0;i<root.length();i++){
				CommitBean bean=new Gson().fromJson(root.getJSONObject(i).toString(), CommitBean.class);
				beans.add(bean);
			}
		}else{
			return beans=null;
		}
	} catch (Exception e) {
		beans=null;
	}
	return beans;
}


/**
 * Posts to the same savaunitcomment endpoint as addComment, but takes category as a String and
 * sends it unchanged. True requires both dataCode 1 and the expected ErrorMessage text.
 */
public boolean isCommented(String unitId,String city,String userType,String comment,String category){
	boolean mFlag=false;
	JSONObject jsonObject;
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("unitId",unitId );
		ha.put("city", city);
		ha.put("userType", userType);
		ha.put("comment", comment);
		ha.put("category", category);
		
		result = NetAide.getJSONByPara(ha, "savaunitcomment");
		jsonObject=new JSONObject(result);
		if(jsonObject.getInt("dataCode")==1&&jsonObject.getString("ErrorMessage").equals("成功")){
			mFlag=true;
		}
	} catch (Exception e) {
		mFlag=false;
	}
	return mFlag;
}

/**
 * Sends the filter and paging values to getesfunitbyfilter with DIS fixed at 3000, and maps Units
 * to SecondHandBean. listType is passed through as a plain parameter. Empty Units and any error
 * both return null.
 */
public ArrayList<SecondHandBean> getSecondHand(String city, String region, int priceSort, int typeSort,
		 double X, double Y,int pageSize,  int listType, int page ){
	ArrayList<SecondHandBean> beans=new ArrayList<SecondHandBean>();
	JSONObject jsonObject;
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("city",city);
		ha.put("region",region);
		ha.put("pageSize", pageSize+"");
		ha.put("priceSort",priceSort+"");
		ha.put("DIS", "3000");
		ha.put("typeSort", typeSort+"");
		ha.put("X", X+"");
		ha.put("page", page+"");
		ha.put("Y", Y+"");
		ha.put("listType", listType+"");
		result = NetAide.getJSONByPara(ha, "getesfunitbyfilter");
		jsonObject=new JSONObject(result);
		JSONArray root=jsonObject.getJSONArray("Units");
		if(root!=null&&root.length()>0){
			for(int i=0;i<root.length();i++){
				SecondHandBean bean=new Gson().fromJson(root.getJSONObject(i).toString(), SecondHandBean.class);
				beans.add(bean);
			}
		}else{
			return beans=null;
		}
	} catch (Exception e) {
		beans=null;
	}
	return beans;
}




/**
 * Copies a JSONArray into a String array, turning numbers and other values into their text with
 * getString. A null array, an empty array and a conversion error all give null, so callers get
 * null rather than a zero-length array.
 */
private String[] putStringAraay(JSONArray array){
	String[] ss;
	try {
		if(array!=null&&array.length()>0){
			ss=new String[array.length()];
			for(int i=0;i<array.length();i++){
				ss[i]=array.getString(i);
			}
			return ss;
		}
	} catch (Exception e) {
		return ss=null;
	}
	return ss=null;
	
	
}

/**
 * The getrexiao reply must be a bare JSON array. An empty array returns null, and a non-array body
 * throws and also returns null.
 */
public ArrayList<RecommendUnitBean> getRecommend(String CityName){
	ArrayList<RecommendUnitBean> beans=new ArrayList<RecommendUnitBean>();
	JSONArray root=null;
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("CityName", CityName);
		result = NetAide.getJSONByPara(ha, "getrexiao");
		root=new JSONArray(result);
		if(root!=null&&root.length()>0){
			for(int i=0;i<root.length();i++){
				RecommendUnitBean bean=new Gson().fromJson(root.getJSONObject(i).toString(), RecommendUnitBean.class);
				beans.add(bean);
			}
		}else{
			return beans=null;
		}
	} catch (Exception e) {
		beans=null;
	}
	return beans;
	
}

/**
 * Sorts getpicture entries by PictureType into five lists keyed 1 to 5: xgt, zpt, sjt and ybft go
 * to keys 1 to 4, and every other type goes to 5. An empty data array returns null.
 */
public Map<Integer, ArrayList<NewPicBean>> getNewPic(String id){
	Map<Integer , ArrayList<NewPicBean>> map=new HashMap<Integer, ArrayList<NewPicBean>>();
	 ArrayList<NewPicBean> beans1=new ArrayList<NewPicBean>();
	 ArrayList<NewPicBean> beans2=new ArrayList<NewPicBean>();
	 ArrayList<NewPicBean> beans3=new ArrayList<NewPicBean>();
	 ArrayList<NewPicBean> beans4=new ArrayList<NewPicBean>();
	 ArrayList<NewPicBean> beans5=new ArrayList<NewPicBean>();
	JSONObject jsonObject;
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("unitId",id);
		result = NetAide.getJSONByPara(ha, "getpicture");
		jsonObject=new JSONObject(result);
		JSONArray root=jsonObject.getJSONArray("data");
		if(root!=null&&root.length()>0){
			
			for(int i=0;i<root.length();i++){
				NewPicBean bean=new Gson().fromJson(root.getJSONObject(i).toString(), NewPicBean.class);
				String type=bean.getPictureType();
				
				if(type.equals("xgt")){
					beans1.add(bean);
				}else if(type.equals("zpt")){
					beans2.add(bean);
				}else if(type.equals("sjt")){
					beans3.add(bean);
				}else if(type.equals("ybft")){
					beans4.add(bean);
				}else{
					beans5.add(bean);
				}
			}
			// All five keys are set whenever data is non-empty. For example, types xgt, xgt and
			// another value give 2 entries under 1, empty lists under 2 to 4, and 1 entry under 5.
			map.put(1, beans1);
			map.put(2, beans2);
			map.put(3, beans3);
			map.put(4, beans4);
			map.put(5, beans5);
		}else{
			return map=null;
		}
	} catch (Exception e) {
		map=null;
	}
	return map;
}

/**
 * Returns the picUrl of each object in result. An empty array, a missing picUrl and any other
 * error all return null.
 */
public String[] getSecondPic(String unitId,String cityName){
	String[] s;
	JSONArray root;
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("unitId", unitId);
		ha.put("cityName", cityName);
		result = NetAide.getJSONByPara(ha, "getesfallpic");
		root=new JSONObject(result).getJSONArray("result");
		if(root!=null&&root.length()>0){
			s= new String[root.length()];
			for(int i=0;i<root.length();i++){
				s[i]=root.getJSONObject(i).getString("picUrl");
			}
			return s;
		}
	  } catch (Exception e) {
		  return s=null;
	}
	return s=null;
}

/**
 * Posts a comment to savaunitcomment, sending category as decimal text. flag starts true, but
 * every path reassigns it, so true comes only from dataCode 1 together with the expected
 * ErrorMessage.
 */
public boolean addComment(String unitId,String city,String userType,String comment,int category){
	 boolean flag=true;
	 JSONObject jsonObject;
	 try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		 ha.put("unitId", unitId);
		 ha.put("city", city);
		 ha.put("userType", userType);
		 ha.put("comment", comment);
		 ha.put("category", category+"");
		
		 result = NetAide.getJSONByPara(ha, "savaunitcomment");
		 jsonObject=new JSONObject(result);
		 if(jsonObject.getInt("dataCode")==1&&jsonObject.getString("ErrorMessage").equals("成功")){
			 flag=true;
		 }else{
			 flag=false;
		 }
	} catch (Exception e) {
		flag=false;
	}
	return flag;
}

/**
 * Sends the three feedback values unchanged to savafeedback. It uses the same success rule as
 * addComment: dataCode 1 and the expected ErrorMessage text.
 */
public boolean addFeedback(String Userfeedback,String Email,String Phone){
	boolean flag=true;
	JSONObject jsonObject;
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("Userfeedback", Userfeedback);
		ha.put("Email", Email);
		ha.put("Phone", Phone);
		result = NetAide.getJSONByPara(ha, "savafeedback");
	    jsonObject=new JSONObject(result);
	    if(jsonObject.getInt("dataCode")==1&&jsonObject.getString("ErrorMessage").equals("成功")){
			 flag=true;
		 }else{
			 flag=false;
		 }
	} catch (Exception e) {
		flag=false;
	}
	return flag;
}

/**
 * Asks getquick for an estimate with category fixed to "0" and returns a two-element array. Index
 * 0 is the price field as text and index 1 is rentPrice read as an int and turned into text. A
 * dataCode other than 1, or any error, returns null.
 */
public String[] getFastEvaluate(String unitId,String cityName,String blockNumber,String roomNumber,String area,String direction,
		String floorTotal,String floorNum,String room,String ting){
	String[] prices=new String[2];
	JSONObject jsonObject;
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		  ha.put("unitId", unitId);
		  ha.put("cityName", cityName);
		  ha.put("category", "0");
		  ha.put("blockNumber",blockNumber);
		  ha.put("roomNumber", roomNumber);
		  ha.put("area", area);
		  ha.put("direction", direction);
		  ha.put("floorTotal",floorTotal);
		  ha.put("floorNum", floorNum);
		  ha.put("room", room);
		  ha.put("ting", ting);
		  result = NetAide.getJSONByPara(ha, "getquick");
          jsonObject=new JSONObject(result);
		  if(jsonObject.getInt("dataCode")!=1){
			  return prices=null;
		  }
		  prices[0]=jsonObject.getString("price");
		  // getInt truncates, so a rentPrice of 3500.8 is returned as "3500".
		  prices[1]=jsonObject.getInt("rentPrice")+"";
	} catch (Exception e) {
		prices=null;
	}
	return prices;
}

/**
 * Maps result entries to BlockBean. Unlike most methods here, an empty result array gives an empty
 * list; only an error gives null.
 */
public ArrayList<BlockBean> getBlocks(String unitId,String city){
	ArrayList<BlockBean>  beans=new ArrayList<BlockBean>();
	JSONArray array;
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("unitId", unitId);
		ha.put("cityName", city);
		result = NetAide.getJSONByPara(ha, "getesfblocks");
		array=new JSONObject(result).getJSONArray("result");
		if(array!=null&&array.length()>0){
			for(int i=0;i<array.length();i++){
				BlockBean bean=new Gson().fromJson(array.getJSONObject(i).toString(),BlockBean.class);
				beans.add(bean);
			}
		}
	} catch (Exception e) {
		beans=null;
	}
	return beans;
			
}

/**
 * Returns the getesfrooms entries under key "1" and the integer RENT_PRICE under key "2".
 * RENT_PRICE is read only when result is non-empty, and it is required then. An empty result and
 * any error both return null.
 */
public Map<String, Object> getHouseDetail(String unitId,String blockId,String cityName){
	Map<String, Object> map=new HashMap<String, Object>();
	ArrayList<HouseDetailBean> beans=new ArrayList<HouseDetailBean>();
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("unitId", unitId);
		ha.put("blockId",blockId);
		ha.put("cityName", cityName);
		result = NetAide.getJSONByPara(ha, "getesfrooms");
		JSONObject o=new JSONObject(result);
		JSONArray arr=o.getJSONArray("result");
		if(arr!=null&&arr.length()>0){
			for(int i=0;i<arr.length();i++){
				HouseDetailBean bean=new Gson().fromJson(arr.getJSONObject(i).toString(),HouseDetailBean.class);
				// Logs every room bean as it is mapped, which produces one log line per entry in
				// result.
				Log.e("++RROUBLE++", bean.toString());
				beans.add(bean);
			}
			int rentPrice=o.getInt("RENT_PRICE");
			
			map.put("1", beans);
			map.put("2", rentPrice);
		}else{
			map=null;
		}
		
	
	} catch (Exception e) {
		map=null;
	}
	return map;
}

/**
 * Sends a window that reaches 0.1 beyond the given point on each side: X and Y are x-0.1 and
 * y-0.1, and X2 and Y2 are x+0.1 and y+0.1. For x = 10 that is about 9.9 and 10.1, written as
 * default double text. Zoom is sent as text and does not change the window. Empty data and any
 * error both return null.
 */
public ArrayList<MapBean> getMap(String CityName,float Zoom,double x,double y){
	ArrayList<MapBean> beans=new ArrayList<MapBean>();
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("CityName", CityName);
		ha.put("Zoom", Zoom+"");
		ha.put("X",  (x-0.1)+"");
		ha.put("Y", (y-0.1)+"");
		ha.put("X2", (0.1+x)+"");
		ha.put("Y2", (0.1+y)+"");
		result = NetAide.getJSONByPara(ha, "map");
		JSONObject object=new JSONObject(result);
		JSONArray arr=object.getJSONArray("data");
		if(arr!=null&&arr.length()>0){
			for(int i=0;i<arr.length();i++){
				MapBean bean=new Gson().fromJson(arr.getJSONObject(i).toString(), MapBean.class);
				beans.add(bean);
			}
		}else{
			beans=null;
		}
		
	} catch (Exception e) {
		beans=null;
	}
	return beans;
	
}


/**
 * Maps the data array of unitbybatchtypes to CricPriceBean. Empty data and any error both return
 * null.
 */
public ArrayList<CricPriceBean> getCricPrice(String unitId){
	ArrayList<CricPriceBean> beans=new ArrayList<CricPriceBean>();
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("unitId", unitId);
		result = NetAide.getJSONByPara(ha, "unitbybatchtypes");
		JSONArray array=new JSONObject(result).getJSONArray("data");
		if(array!=null&&array.length()>0){
			for(int i=0;i<array.length();i++){
				CricPriceBean bean=new Gson().fromJson(array.getJSONObject(i).toString(), CricPriceBean.class);
				beans.add(bean);
			}
		}else{
			beans=null;
		}
	} catch (Exception e) {
		beans=null;
	}
	return beans;
}

/**
 * 获取城市的分析师及其楼盘列表
 * */
public ArrayList<AnalystListBean> getMainAnalyst(String cityName){
	ArrayList<AnalystListBean> beans=new ArrayList<AnalystListBean>();
	AnalystListBean bean=null;
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("cityName", cityName);
		result = NetAide.getJSONByPara(ha, "analysisbycity");
		JSONArray array=new JSONObject(result).getJSONArray("data");
		if(array!=null&&array.length()>0){
			for(int i=0;i<array.length();i++){
				// Each analyst keeps at most three of its unitlist entries: 5 units keep the first
				// 3, and 2 units keep 2. When unitlist is empty this preset array is dropped and
				// setMainUnitBeans is not called. A missing unitlist key throws and nulls the
				// whole result.
				MainUnitBean[] unitBeans=new MainUnitBean[3];
				bean=new Gson().fromJson(array.getJSONObject(i).toString(), AnalystListBean.class);
				JSONArray itemArray=array.getJSONObject(i).getJSONArray("unitlist");
				if(itemArray!=null&&itemArray.length()>0){
					unitBeans=new MainUnitBean[Math.min(3, itemArray.length())];
					for(int j=0;j<unitBeans.length;j++){
						// get(j).toString() turns the element back into JSON text so Gson can map
						// it.
						MainUnitBean unitBean=new Gson().fromJson(itemArray.get(j).toString(), MainUnitBean.class);
						unitBeans[j]=unitBean;
					}
					bean.setMainUnitBeans(unitBeans);
				}
				beans.add(bean);
			}
		}else{
			beans=null;
			Log.e("MainAnalystBean", "error1");
		}
	
	} catch (Exception e) {
		beans=null;
		Log.e("MainAnalystBean", "error2"+e.getMessage());
	}
	return beans;
}

/**
 * Maps the analysts array of getanalyslist to MainAnalystBean. An empty array and any error both
 * return null.
 */
public ArrayList<MainAnalystBean> getAnaRecommend(String cityName){
	ArrayList<MainAnalystBean> beans=new ArrayList<MainAnalystBean>();
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("cityName", cityName);
		result = NetAide.getJSONByPara(ha, "getanalyslist");
		JSONArray array=new JSONObject(result).getJSONArray("analysts");
		if(array!=null&&array.length()>0){
			for(int i=0;i<array.length();i++){
				MainAnalystBean bean=new Gson().fromJson(array.getJSONObject(i).toString(), MainAnalystBean.class);
				beans.add(bean);
			}
		}else{
			beans=null;
		}
	} catch (Exception e) {
		beans=null;
	}
	return beans;
}

/**
 * Maps the data object of getunitevaluation onto EnvaluationBean. A missing or non-object data
 * value throws in getJSONObject. The empty catch then returns bean still null, so every failure
 * returns null without being logged.
 */
public EnvaluationBean getEnvaluation(String unitId){
	EnvaluationBean bean=null;
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("unitId", unitId);
		result = NetAide.getJSONByPara(ha, "getunitevaluation");
		JSONObject o=new JSONObject(result).getJSONObject("data");
		if(o!=null){
			bean=new Gson().fromJson(o.toString(), EnvaluationBean.class);
		}else{
			bean=null;
		}
	} catch (Exception e) {
		
	}
	return bean;
}

/**
 * Calls unitbydiscount with region, sorts and coordinates fixed at 0, DIS 3000 and page 1, so only
 * city and pageSize vary. This is the endpoint getNewHouseList uses for ranktype 6, but here the
 * results map to MainDiscountBean. Empty Units and any error return null.
 */
public ArrayList<MainDiscountBean> getMainDiscount(String city,int pageSize){
	ArrayList<MainDiscountBean> beans=new ArrayList<MainDiscountBean>();
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("city", city);
		ha.put("region", 0+"");
		ha.put("priceSort", 0+"");
	    ha.put("typeSort", 0+"");
		ha.put("bachtypeSort", 0+"");
		ha.put("X", 0+"");
		ha.put("Y", 0+"");
		ha.put("DIS", 3000+"");
		ha.put("page", 1+"");
		ha.put("pageSize", pageSize+"");
		result = NetAide.getJSONByPara(ha, "unitbydiscount");
		JSONArray array=new JSONObject(result).getJSONArray("Units");
		if(array!=null&&array.length()>0){
			for(int i=0;i<array.length();i++){
				MainDiscountBean bean=new Gson().fromJson(array.getJSONObject(i).toString(), MainDiscountBean.class);
				beans.add(bean);
			}
		}else{
			beans=null;
		}
	} catch (Exception e) {
		beans=null;
	}
	return beans;
}
/**
 * Returns resultUp entries under key "1" and resultDown entries under key "2", both as
 * UnitRankBean. The result is all or nothing: if either array is empty or missing, the method
 * returns null even when the other list was filled.
 */
public Map<String , Object> getUnitRank(String cityName){
	Map<String , Object> map=new HashMap<String, Object>();
	ArrayList<UnitRankBean> beans=new ArrayList<UnitRankBean>();
	ArrayList<UnitRankBean> beans1=new ArrayList<UnitRankBean>();
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("cityName", cityName);
		result = NetAide.getJSONByPara(ha, "getlevellist");
		JSONObject o=new JSONObject(result);
		JSONArray array=o.getJSONArray("resultUp");
		JSONArray array1=o.getJSONArray("resultDown");
		if(array!=null&&array.length()>0){
			for(int i=0;i<array.length();i++){
				UnitRankBean bean =new Gson().fromJson(array.getJSONObject(i).toString(), UnitRankBean.class);
				beans.add(bean);
			}
			map.put("1",beans);
			if(array1!=null&&array1.length()>0){
				for(int i=0;i<array1.length();i++){
					UnitRankBean bean =new Gson().fromJson(array1.getJSONObject(i).toString(), UnitRankBean.class);
					beans1.add(bean);
				}
				map.put("2", beans1);
			}else{
				map=null;
			}
		}else{
			map=null;
		}
	} catch (Exception e) {
		map=null;
	}
	return map;
}

/**
 * Sends the twelve form values unchanged to savepageerr. It returns true only when dataCode is 1
 * and ErrorMessage is the expected text. The raw reply is logged at info level before the check.
 */
public boolean modifyUnit(String unitId,String unitName,String cityName,String price,String  cid,String roomNum,String roomType,
		String area,String totalPrice,String description,String userName,String tel){
	boolean flag=false;
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("unitId", unitId);
		ha.put("unitName", unitName);
		ha.put("cityName",cityName);
		ha.put("price",price);
		ha.put("cid",cid);
		ha.put("roomNum", roomNum);
		ha.put("roomType", roomType);
		ha.put("area", area);
		ha.put("totalPrice", totalPrice);
		ha.put("description", description);
		ha.put("userName", userName);
		ha.put("tel", tel);
		result = NetAide.getJSONByPara(ha, "savepageerr");
		JSONObject o=new JSONObject(result);
		Log.i("-------eeeeeeeeeeeeeeeeeeeeeeeee---------", result);
		if(o.getInt("dataCode")==1&&o.getString("ErrorMessage").equals("成功")){
			flag=true;
		}else{
			flag=false;
		}
	} catch (Exception e) {
		flag=false;
	}
	return flag;
}

/**
 * Sends a user quote to savauserquote. Like addComment, it returns true only for dataCode 1 with
 * the expected ErrorMessage.
 */
public boolean quotePrice(String unitName,String blockName,String roomName,String area,String totalPrice){
	 boolean flag=true;
	 JSONObject jsonObject;
	 try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		 ha.put("unitName", unitName);
		 ha.put("blockName", blockName);
		 ha.put("roomName", roomName);
		 ha.put("area", area);
		 ha.put("totalPrice", totalPrice);
		
		 result = NetAide.getJSONByPara(ha, "savauserquote");
		 jsonObject=new JSONObject(result);
		 if(jsonObject.getInt("dataCode")==1&&jsonObject.getString("ErrorMessage").equals("成功")){
			 flag=true;
		 }else{
			 flag=false;
		 }
	} catch (Exception e) {
		flag=false;
	}
	return flag;
}

/**
 * Needs dataCode 1 and the expected ErrorMessage, then maps the nested result object to
 * AssessResultBean. It also sets two arrays through putStringAraay: price_list_arr from inside
 * result and EsfUnitInfo from the top level, so an empty one is stored as null. A missing result,
 * EsfUnitInfo or price_list_arr key throws and returns null.
 */
public AssessResultBean getAssessRusult(String unitId,String roomId,String cityName){
	AssessResultBean item=new AssessResultBean();
	JSONObject o;
	try {
		  NetAide.HttpArgs ha = new NetAide.HttpArgs();
		  ha.put("unitId", unitId);
		  ha.put("cityName",cityName);
		  ha.put("roomId", roomId);
		  result = NetAide.getJSONByPara(ha, "esfpriceanalyze");
		  o=new JSONObject(result);
		  if(1!=o.getInt("dataCode")||!o.getString("ErrorMessage").equals("成功")){
			  return null;
		  }
		  // This local named result hides the result field for the rest of the try block. The
		  // field still holds the raw reply text.
		  JSONObject result=o.getJSONObject("result");
		  JSONArray info=o.getJSONArray("EsfUnitInfo");
		  item=new Gson().fromJson(result.toString(), AssessResultBean.class);
		  item.setPrice_list_arr(putStringAraay(result.getJSONArray("price_list_arr")));
		  item.setEsfUnitInfo(putStringAraay(info));
	} catch (Exception e) {
		return item=null;
	}
	return item;
}

/**
 * 二手房详情获取
 * */
public SecondDetailBean getSecondDetai(String unitId,String cityName){
	SecondDetailBean item=new SecondDetailBean();
	JSONObject o=null;
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("unitId", unitId);
		ha.put("cityName", cityName);
		result = NetAide.getJSONByPara(ha, "getesfunitbyid");
		 o=new JSONObject(result);
		 if(1!=o.getInt("dataCode")||!o.getString("ErrorMessage").equals("成功")){
			 return item=null;
		 }
		 
		 // Gson maps the whole top-level reply, then the arrays are set explicitly. Infos,
		 // price_list_arr, regionprice_list_arr, EsfInfo, agencyPrice and piclist are all required
		 // keys, and a missing one returns null.
		 item=new Gson().fromJson(o.toString(), SecondDetailBean.class);
		 item.setUnitUrl(o.getString("unitUrl"));
		 item.setInfos(putStringAraay(o.getJSONArray("Infos")));
		 item.setPrice_list_arr(putStringAraay(o.getJSONArray("price_list_arr")));
		 item.setRegionprice_list_arr(putStringAraay(o.getJSONArray("regionprice_list_arr")));
		 item.setEsfInfo(putStringAraay(o.getJSONArray("EsfInfo")));
		 JSONArray agency=o.getJSONArray("agencyPrice");
		 // The unit name comes from the first EsfInfo entry. An empty EsfInfo makes putStringAraay
		 // return null, indexing it throws, and the whole detail becomes null.
		 item.setUnitName(item.getEsfInfo()[0]);
		 if(agency!=null&&agency.length()>0){
			 AgencyBean[] ab=new AgencyBean[agency.length()];
			 for(int i=0;i<agency.length();i++){
				 AgencyBean agencyBean=new Gson().fromJson(agency.getJSONObject(i).toString(), AgencyBean.class);
				 
				 ab[i]=agencyBean;
			 }
			 item.setAgencyPrice(ab);
		 }else{
			 item.setAgencyPrice(null);
		 }
		 
		 // Only picUrl is kept from each piclist object. An empty piclist gives a zero-length
		 // array, unlike the fields filled by putStringAraay.
		 JSONArray picArr=o.getJSONArray("piclist");
		 String[] str=new String[picArr.length()];
		 for(int i=0;i<picArr.length();i++){
			  str[i]=picArr.getJSONObject(i).getString("picUrl");
		 }
		 item.setPics(str);
		 
		 //获取租金回报分析
		 List<RentBean> rentBeans=new ArrayList<RentBean>();
		// A missing, null or empty rentAnalyze returns the item early without calling setRentBean.
		// The rent list is replaced only when the array has entries.
		if(!o.isNull("rentAnalyze")){
			 JSONArray rents=o.getJSONArray("rentAnalyze");
			 if(rents!=null&&rents.length()>0){
				 for(int i=0;i<rents.length();i++){
					 RentBean rentBean =new Gson().fromJson(rents.getJSONObject(i).toString(), RentBean.class);
					 rentBeans.add(rentBean);
				 }
			 }else{
				 return item;
			 }
		 }else{
			 return item;
		 }
		
		 item.setRentBean(rentBeans);
	} catch (Exception e) {
		return item=null;
	}
	return item;
}

/**
 * 价格分析
 * */
public PriceAnalysisBean getPriceAnalysis(String unitId,String cityName){
	PriceAnalysisBean item=new PriceAnalysisBean();
	try {
		NetAide.HttpArgs ha = new NetAide.HttpArgs();
		ha.put("unitId", unitId);
		ha.put("cityName", cityName);
		result = NetAide.getJSONByPara(ha, "getpriceanalyzt");
		JSONObject o=new JSONObject(result);
		// getInt here already needs dataCode; if the key is missing it throws before the check
		// below and the method returns null.
		Log.e("TAG", "TAG"+o.getInt("dataCode"));
		 if(1!=o.getInt("dataCode")){
			 return item=null;
		 }
		// Only dataCode 1 is required here; ErrorMessage is not checked. priceListArr,
		// regionpriceListArr and agency are required keys, and an empty agency stores null.
		// rentPriceList is optional: missing, null or empty stores null.
		item=new Gson().fromJson(o.toString(), PriceAnalysisBean.class);
		item.setPriceListArr(putStringAraay(o.getJSONArray("priceListArr")));
		item.setRegionpriceListArr(putStringAraay(o.getJSONArray("regionpriceListArr")));
		JSONArray agency=o.getJSONArray("agency");
		Log.e("String2", item.toString());
		if(agency!=null&&agency.length()>0){
			AgencyBean[] ab=new AgencyBean[agency.length()];
			 for(int i=0;i<agency.length();i++){
				 AgencyBean agencyBean=new Gson().fromJson(agency.getJSONObject(i).toString(), AgencyBean.class);
				 
				 ab[i]=agencyBean;
			 }
			 item.setAgency(ab);
		}else{
			item.setAgency(null);
		}
		Log.e("String2", item.toString());
		if(!o.isNull("rentPriceList")){
			JSONArray rents=o.getJSONArray("rentPriceList");
			if(rents!=null&&rents.length()>0){
				RentPriceBean[] rentBeans=new RentPriceBean[rents.length()];
				 for(int i=0;i<rents.length();i++){
					 RentPriceBean rentBean =new Gson().fromJson(rents.getJSONObject(i).toString(), RentPriceBean.class);
					 rentBeans[i]=rentBean;
				 }
				 item.setRentPriceList(rentBeans);
			}else{
				item.setRentPriceList(null);
			}
		}else{
			item.setRentPriceList(null);
		}
		Log.e("String1", item.toString());
	} catch (Exception e) {
		item=null;
	}
	
	return item;
}

}
