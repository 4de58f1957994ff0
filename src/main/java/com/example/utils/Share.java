/*
 * Keeps settings, session data and small histories in one SharedPreferences file named LSZX,
 * behind a lazily created, process-wide instance. Plain values get their own edit and synchronous
 * commit per key, and each getter supplies a default when the key is absent. Objects and lists are
 * Java-serialized, turned into an upper-case hex string by bytesToHexString and stored as a
 * string. They are read back through StringToBytes and ObjectInputStream, with null returned when
 * nothing is stored or reading throws an IOException or ClassNotFoundException. The history
 * methods read the stored list, drop matching entries, insert the new entry at the front and save
 * the whole list again.
 */
package com.example.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.example.model.entity.AddressTipInfo;
import com.example.model.entity.BasicTipInfo;
import com.example.model.entity.HistoryInfo;
import com.example.model.entity.HistoryStartEndInfo;
import com.example.model.entity.HistoryStartEndTip;
import com.example.model.entity.LatLonPointInfo;
import com.example.model.entity.LoginModel;
import com.example.model.entity.VehicleModel;
import com.example.model.entity.netentity.AddressInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class Share {

    private SharedPreferences sharedPreferences;
    private static Context context;

    private static final String PREFERENCE_NAME = "LSZX";
    private static final String TAG = Share.class.getSimpleName();
    private static volatile Share instance;

    private Share(Context context) {
        if (sharedPreferences == null) {
            Share.context = context;
            // MODE_PRIVATE restricts the file to this app; every key used below lives in this one
            // file.
            sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * Double-checked locking: the outer null test keeps later calls free of the lock, and the
     * inner test stops two threads that both saw null from building two instances. The volatile
     * field publishes the finished object. Only the first caller's context is stored; contexts
     * passed later are ignored.
     */
    public static Share getInstance(Context context) {
        if (instance == null) {
            synchronized (Share.class) {
                if (instance == null) {
                    instance = new Share(context);
                }
            }
        }
        return instance;
    }

    public void putIsFirst(String isFirst) {
        // commit writes synchronously and returns a success flag, which every setter in this class
        // ignores.
        sharedPreferences.edit().putString("isFirst", isFirst).commit();
    }

    public String isFirst() {
        // Defaults to the string "0" when the key was never written.
        return sharedPreferences.getString("isFirst", "0");
    }

    public void setShowStart(boolean isShowStart) {
        sharedPreferences.edit().putBoolean("isShowStart", isShowStart).commit();
    }

    public boolean isShowStart() {
        return sharedPreferences.getBoolean("isShowStart", false);
    }

    public boolean isLogin() {
        return sharedPreferences.getBoolean("isLogin", false);
    }

    //一键呼叫次数
    public int getAKeyToCount() {
        return sharedPreferences.getInt("aKeyToCount", 0);
    }

    public void putAKeyToCount(int count) {
        sharedPreferences.edit().putInt("aKeyToCount", count).commit();
    }

    public void putLoginSta(boolean isLogin) {
        sharedPreferences.edit().putBoolean("isLogin", isLogin).commit();
    }

    public void putToken(String token) {
        sharedPreferences.edit().putString("token", token).commit();
    }

    public final String getToken() {
        return sharedPreferences.getString("token", "");
    }

    public void putImage(String image) {
        sharedPreferences.edit().putString("image", image).commit();
    }

    public final String getImage() {
        return sharedPreferences.getString("image", "");
    }


    public String getUserId() {
        return sharedPreferences.getString("userId", "");
    }

    public String getPhone() {
        return sharedPreferences.getString("phone", "");
    }

    public String getName() {
        return sharedPreferences.getString("name", "");
    }

    public void putName(String name) {
        sharedPreferences.edit().putString("name", name).commit();
    }

    public boolean isEmergency() {
        return sharedPreferences.getBoolean("emergency", false);
    }

    public void putEmergency(boolean emergency) {
        sharedPreferences.edit().putBoolean("emergency", emergency).commit();
    }

    public void putLWLKId(String lwlk_id) {
        sharedPreferences.edit().putString("lwlk_id", lwlk_id).commit();
    }

    public String getLWLKId() {
        return sharedPreferences.getString("lwlk_id", "");
    }

    public void putPhone(String phone) {
        sharedPreferences.edit().putString("phone", phone).commit();
    }

    public void putUserId(String userId) {
        sharedPreferences.edit().putString("userId", userId).commit();
    }

    public void putAvatar(String avatar) {
        sharedPreferences.edit().putString("avatar", avatar).commit();
    }

    public void putLatLng(LatLonPointInfo latLonPoint) {
        // SharedPreferences has no double type, so each coordinate is stored as a decimal string,
        // e.g. 31.2 as "31.2", in two separate commits.
        sharedPreferences.edit().putString("lat", "" + latLonPoint.getLat()).commit();
        sharedPreferences.edit().putString("lng", "" + latLonPoint.getLng()).commit();
    }

    public LatLonPointInfo getLatLng() {
        // With nothing saved both strings default to "0.0"; a stored value that is not a number
        // makes Double.valueOf throw NumberFormatException.
        return new LatLonPointInfo(Double.valueOf(sharedPreferences.getString("lat", "0.0")),
                Double.valueOf(sharedPreferences.getString("lng", "0.0")));
    }

    //数据模板保存
    public void putHistory(String name, String address, LatLonPointInfo latLonPoint) {
        // Wraps the fields in a HistoryInfo and goes through the de-duplicating putHistory; its
        // checked exceptions are printed and not passed on.
        HistoryInfo historyInfo = new HistoryInfo(name, address, latLonPoint);
        try {
            putHistory(historyInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getAvatar() {
        return sharedPreferences.getString("avatar", "");
    }

    //车辆保存模板 List<VehicleModel>序列化，将对象转为字符串保存
    public void saveVehicle(List<VehicleModel> vehicleModelList) {
        // Replaces whatever list is stored under vehicleKey with this one. The list and its
        // elements must be Serializable; otherwise a NotSerializableException, which is an
        // IOException, is logged and nothing is stored.
        try {
            // 创建字节输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 序列化对象
            oos.writeObject(vehicleModelList);
            //转成String
            String listString = bytesToHexString(baos.toByteArray());
            sharedPreferences.edit().putString("vehicleKey", listString).commit();
            Log.e("shareference", "保存obj成功");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("shareference", "" + e);
        }
    }

    //车辆保存模板 List<VehicleModel>序列化，将字符串转为对象
    public List<VehicleModel> readVehicle() {
        try {
            String vehicleKey = sharedPreferences.getString("vehicleKey", "");
            // An absent or empty value means no list was saved, so null is returned without
            // decoding.
            if (TextUtils.isEmpty(vehicleKey)) {
                return null;
            }
            //把String转byte
            byte[] bais = StringToBytes(vehicleKey);
            // 创建字节输入流
            ByteArrayInputStream bais2 = new ByteArrayInputStream(bais);
            // 创建对象输入流，并封装字节流
            ObjectInputStream ois = new ObjectInputStream(bais2);
            // 反序列化对象
            List<VehicleModel> carList = (List<VehicleModel>) ois.readObject();
            return carList;
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Reached after any caught I/O or class-loading failure; exceptions of other types, such
        // as a ClassCastException from the cast, are not caught here and reach the caller.
        return null;
    }

    /**
     * Same serialize-and-hex scheme as saveVehicle, storing one desc object under threeLoginDesc.
     */
    public void saveThreeLoginDesc(LoginModel.UserinfoBean.desc desc) {
        try {
            // 创建字节输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 序列化对象
            oos.writeObject(desc);
            //转成String
            String listString = bytesToHexString(baos.toByteArray());
            sharedPreferences.edit().putString("threeLoginDesc", listString).commit();
            Log.e("shareference", "保存obj成功");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("shareference", "" + e);
        }
    }

    /**
     * Reverse of saveThreeLoginDesc; returns null when threeLoginDesc is empty or reading fails.
     */
    public LoginModel.UserinfoBean.desc readThreeLoginDesc() {
        try {
            String vehicleKey = sharedPreferences.getString("threeLoginDesc", "");
            if (TextUtils.isEmpty(vehicleKey)) {
                return null;
            }
            //把String转byte
            byte[] bais = StringToBytes(vehicleKey);
            // 创建字节输入流
            ByteArrayInputStream bais2 = new ByteArrayInputStream(bais);
            // 创建对象输入流，并封装字节流
            ObjectInputStream ois = new ObjectInputStream(bais2);
            // 反序列化对象
            LoginModel.UserinfoBean.desc carList = (LoginModel.UserinfoBean.desc) ois.readObject();
            return carList;
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    //地址保存模板 AddressTipInfo序列化，将对象转为字符串保存
    public void saveAddress(AddressTipInfo addressTipInfo) {
        // Overwrites the single AddressTipInfo kept under addressKey; putAddress is the entry
        // point that builds it from a list.
        try {
            // 创建字节输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 序列化对象
            oos.writeObject(addressTipInfo);
            //转成String
            String listString = bytesToHexString(baos.toByteArray());
            sharedPreferences.edit().putString("addressKey", listString).commit();
            Log.e("shareference", "保存obj成功");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("shareference", "" + e);
        }
    }

    //地址保存模板 AddressTipInfo序列化，将字符串转为对象
    public AddressTipInfo readAddress() {
        // Returns null when addressKey is empty or deserialization fails.
        try {
            String addressKey = sharedPreferences.getString("addressKey", "");
            if (TextUtils.isEmpty(addressKey)) {
                return null;
            }
            //把String转byte
            byte[] bais = StringToBytes(addressKey);
            // 创建字节输入流
            ByteArrayInputStream bais2 = new ByteArrayInputStream(bais);
            // 创建对象输入流，并封装字节流
            ObjectInputStream ois = new ObjectInputStream(bais2);
            // 反序列化对象
            AddressTipInfo addressTipInfo = (AddressTipInfo) ois.readObject();
            return addressTipInfo;
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    //保存历史列表
    public void saveHistory(BasicTipInfo basicTipInfo) {
        // Overwrites historyKey with the whole destination history; putHistory builds this object
        // after merging the new entry with what is stored.
        try {
            // 创建字节输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 序列化对象
            oos.writeObject(basicTipInfo);
            //转成String
            String listString = bytesToHexString(baos.toByteArray());
            sharedPreferences.edit().putString("historyKey", listString).commit();
            Log.e("shareference", "保存obj成功");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("shareference", "" + e);
        }
    }

    //保存历史记录
    public void saveHistory2(HistoryStartEndTip historyStartEndTip) {
        // Route history lives under historyStartEndKey, apart from historyKey, so deleteHistory
        // leaves it untouched.
        try {
            // 创建字节输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 序列化对象
            oos.writeObject(historyStartEndTip);
            //转成String
            String listString = bytesToHexString(baos.toByteArray());
            sharedPreferences.edit().putString("historyStartEndKey", listString).commit();
            Log.e("shareference", "保存obj成功");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("shareference", "" + e);
        }
    }

    /**
     * 字节数组转换为16进制字符串
     *
     * @param src 字节数组
     */
    public static String bytesToHexString(byte[] src) {
        // null input returns null and an empty array returns an empty string.
        if (src == null) {
            return null;
        }
        if (src.length == 0) {
            return "";
        }
        // Starts with room for one char per byte; the buffer grows to the two chars per byte that
        // are actually appended.
        StringBuffer sb = new StringBuffer(src.length);
        String tmpstr;
        for (int i = 0; i < src.length; i++) {
            // 将每个字节与0xFF进行与运算，然后借助于Integer转化为16进制
            tmpstr = Integer.toHexString(0xFF & src[i]);
            // Values below 16 give one digit, so a 0 is prepended to keep exactly two chars per
            // byte, e.g. 10 gives "a" and is written "0A"; StringToBytes relies on this fixed pair
            // width.
            if (tmpstr.length() < 2) {
                sb.append(0);
            }
            sb.append(tmpstr.toUpperCase());
        }
        return sb.toString();
    }

    //读取历史记录
    public HistoryStartEndTip readHistory2() {
        try {
            // Returns null when historyStartEndKey is empty or decoding fails; putStartNaviHistory
            // and getHistory2 treat that null as no history yet.
            String vehicleKey = sharedPreferences.getString("historyStartEndKey", "");
            if (TextUtils.isEmpty(vehicleKey)) {
                return null;
            }
            //把String转byte
            byte[] bais = StringToBytes(vehicleKey);
            // 创建字节输入流
            ByteArrayInputStream bais2 = new ByteArrayInputStream(bais);
            // 创建对象输入流，并封装字节流
            ObjectInputStream ois = new ObjectInputStream(bais2);
            // 反序列化对象
            HistoryStartEndTip list = (HistoryStartEndTip) ois.readObject();
            return list;
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    //读取历史记录
    public BasicTipInfo readHistory() {
        try {
            // Returns null when historyKey is empty or decoding fails; putHistory and getHistory
            // treat that null as no history yet.
            String vehicleKey = sharedPreferences.getString("historyKey", "");
            if (TextUtils.isEmpty(vehicleKey)) {
                return null;
            }
            //把String转byte
            byte[] bais = StringToBytes(vehicleKey);
            // 创建字节输入流
            ByteArrayInputStream bais2 = new ByteArrayInputStream(bais);
            // 创建对象输入流，并封装字节流
            ObjectInputStream ois = new ObjectInputStream(bais2);
            // 反序列化对象
            BasicTipInfo list = (BasicTipInfo) ois.readObject();
            return list;
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    //十六进制字符串转字节数组
    public static byte[] StringToBytes(String s) {
        // Upper-casing lets lowercase hex parse as well, and trim drops surrounding whitespace
        // before the length check.
        String str = s.toUpperCase().trim();
        // An odd length cannot form whole byte pairs, so null is returned; an empty string passes
        // and yields an empty array.
        if (str.length() % 2 != 0) {
            return null;
        }
        byte[] mByteArray = new byte[str.length() / 2];
        // Each pass reads two chars: the first gives the high nibble times 16 and the second adds
        // the low nibble; 48 and 65 are the character codes of '0' and 'A'. E.g. "7F": '7' gives
        // 112, 'F' adds 15, so j = 127; "FF" gives 255, which the byte cast stores as -1.
        for (int i = 0; i < str.length(); ) {
            char c = str.charAt(i);
            int j;
            if (c >= '0' && c <= '9') {
                j = (c - 48) * 16;
            } else if (c >= 'A' && c <= 'F') {
                j = (c - 65 + 10) * 16;
            } else {
                // A char outside 0-9 and A-F ends the whole conversion with null rather than a
                // partial array.
                return null;
            }
            i = i + 1;
            c = str.charAt(i);
            if (c >= '0' && c <= '9') {
                j += c - 48;
            } else if (c >= 'A' && c <= 'F') {
                j += (c - 65) + 10;
            } else {
                return null;
            }
            // i now points at the second char of the pair, an odd index, so (i - 1) / 2 is the
            // pair's position; e.g. i = 3 writes index 1.
            mByteArray[(i - 1) / 2] = (byte) j;
            i++;
        }
        return mByteArray;
    }

    public void putAddress(List<AddressInfo> accountInfoList) {
        // Replaces the saved addresses as a whole; nothing is merged with the previous value.
        AddressTipInfo basicTipInfo = new AddressTipInfo(accountInfoList);
        saveAddress(basicTipInfo);
    }

    /**
     * Removes entries whose model is 0 from the caller's own list, then stores what is left in
     * place of the saved list.
     */
    public void putVehicle(List<VehicleModel> vehicleModelList) {
        //去掉model==0的数据
        for (int i = 0; i < vehicleModelList.size(); i++) {
            if (vehicleModelList.get(i).getModel() == 0) {
                vehicleModelList.remove(vehicleModelList.get(i));
                // Stepping i back re-checks the slot the next element slid into; e.g. models [0,
                // 0, 2] lose both zeros and [2] is saved.
                i--;
            }
        }
        saveVehicle(vehicleModelList);
    }

    public void removeVehicle(int position) {
        // Needs a stored list, since readVehicle returns null when none exists, and position must
        // be a valid index in it; the shortened list is then written back whole.
        List<VehicleModel> vehicleModelList = readVehicle();
        vehicleModelList.remove(position);
        saveVehicle(vehicleModelList);
    }

    public void putStartNaviHistory(HistoryStartEndInfo startEndInfo) throws IOException,
            ClassNotFoundException {
        List<HistoryStartEndInfo> historyStartEndInfoList;
        // readHistory2 decodes the stored value afresh on each call, so this test and the fetch
        // below each deserialize it separately.
        if (readHistory2() == null) {
            historyStartEndInfoList = new ArrayList<>();
            historyStartEndInfoList.add(startEndInfo);
        } else {
            historyStartEndInfoList = readHistory2().getList();
            for (int i = 0; i < historyStartEndInfoList.size(); i++) {
                String startName = startEndInfo.getStartInfo().getName();
                String endName = startEndInfo.getEndInfo().getName();
                String nextStartName = historyStartEndInfoList.get(i).getStartInfo().getName();
                String nextEndName = historyStartEndInfoList.get(i).getEndInfo().getName();
                // Two entries count as the same route when both start and end names are equal; the
                // new entry's start and end names must be non-null, or equals throws.
                if (startName.equals(nextStartName) && endName.equals(nextEndName)) {
                    historyStartEndInfoList.remove(i);
                }
            }
            // The newest route goes to index 0, so the list runs from most to least recent.
            historyStartEndInfoList.add(0, startEndInfo);
        }
        // Removes one entry from the end when the size passes 20; e.g. 20 stored routes plus a new
        // one make 21, and the last, oldest one is dropped.
        if (historyStartEndInfoList.size() > 20) {
            historyStartEndInfoList.remove(historyStartEndInfoList.size() - 1);
        }
        HistoryStartEndTip historyStartEndTip = new HistoryStartEndTip(historyStartEndInfoList);
        saveHistory2(historyStartEndTip);

    }

    //读取历史记录，去除重复项并按照规则（以新的目的地为首位）重新放入
    public void putHistory(HistoryInfo historyInfo) throws IOException,
            ClassNotFoundException {
        List<HistoryInfo> historyInfoList;
        // Same merge as putStartNaviHistory but matched on name and address, and with no size
        // limit.
        if (readHistory() == null) {
            historyInfoList = new ArrayList<>();
            historyInfoList.add(historyInfo);
        } else {
            historyInfoList = readHistory().getList();

            for (int i = 0; i < historyInfoList.size(); i++) {
                // Stored entries must have non-null name and address for these equals calls; a
                // match is removed before the new entry is put at index 0.
                if (historyInfoList.get(i).getName().equals(historyInfo.getName()) && historyInfoList.get(i).getAddress().equals(
                        historyInfo.getAddress())) {
                    historyInfoList.remove(i);
                }
            }
            historyInfoList.add(0, historyInfo);
        }
        BasicTipInfo basicTipInfo = new BasicTipInfo(historyInfoList);
        saveHistory(basicTipInfo);
    }

    public List<HistoryInfo> getHistory() throws IOException, ClassNotFoundException {
        // Returns null rather than an empty list when nothing is stored; when data exists it is
        // decoded twice.
        if (readHistory() != null) {
            return readHistory().getList();
        }
        return null;
    }

    public List<HistoryStartEndInfo> getHistory2() throws IOException, ClassNotFoundException {
        if (readHistory2() != null) {
            return readHistory2().getList();
        }
        return null;
    }

    //删除历史记录
    public void deleteHistory() {
        LogUtils.e("执行删除...");
        // Nothing is written when historyKey is already absent or empty; otherwise only that key
        // is removed, and route history and other keys stay.
        if (sharedPreferences.getString("historyKey", "").equals("")) {
            return;
        }
        sharedPreferences.edit().remove("historyKey").commit();
        LogUtils.e("开始删除...");
        // Logs the value read after removal, which falls back to the given default once the key is
        // gone.
        LogUtils.e(sharedPreferences.getString("historyKey", "默认值"));
    }

    /**
     * 获取本地选择搜索城市记录
     */
    public List<String> outHistorySelectorCity() {
        List<String> mHistoryAdapterList = new ArrayList<String>();
        // mCitySize says how many numbered keys, mCityKeyWord0, mCityKeyWord1 and so on, are
        // valid; a missing one is added to the list as null.
        int cityHistoryCount = sharedPreferences.getInt("mCitySize", 0);
        for (int i = 0; i < cityHistoryCount; i++) {
            mHistoryAdapterList.add(sharedPreferences.getString("mCityKeyWord" + i, null));
        }
        return mHistoryAdapterList;
    }

    /**
     * 保存本地搜索城市记录
     */
    public void inPutHistorySelectorCity(List<String> mHistoryAdapterList) {
        if (mHistoryAdapterList.size() > 6) {
            // Drops entries from the front until six remain, keeping the last six; e.g. 8 items
            // lose the first 2. This changes the caller's list.
            for (int i = mHistoryAdapterList.size(); i > 6; i--) {
                mHistoryAdapterList.remove(0);
            }
        }
        // The count is committed first and each item then gets its own commit; keys at or beyond
        // the new count stay in the file, but outHistorySelectorCity stops at the count.
        sharedPreferences.edit().putInt("mCitySize", mHistoryAdapterList.size()).commit();
        for (int i = 0; i < mHistoryAdapterList.size(); i++) {
            sharedPreferences.edit().putString("mCityKeyWord" + i, mHistoryAdapterList.get(i)).commit();
        }
    }

    public void putCity(String city) {
        sharedPreferences.edit().putString("green_city", city).commit();
    }

    public String getCity() {
        return sharedPreferences.getString("green_city", "");
    }

    //碰撞灵敏度
    public void putCrash(int value) {
        sharedPreferences.edit().putInt("getCrash", value).commit();
    }

    public int getCrash() {
        // Defaults when never set: 300 here, 30 for getMqtt and getTired, 100 for getSpeed.
        return sharedPreferences.getInt("getCrash", 300);
    }

    //MQtt判定time
    public void putMqtt(int mqtt) {
        sharedPreferences.edit().putInt("getMqtt", mqtt).commit();
    }

    public int getMqtt() {
        return sharedPreferences.getInt("getMqtt", 30);
    }

    //疲劳设置
    public void putTired(int tired) {
        sharedPreferences.edit().putInt("getTired", tired).commit();
    }

    public int getTired() {
        return sharedPreferences.getInt("getTired", 30);
    }

    //速度限制
    public void putSpeed(int speed) {
        sharedPreferences.edit().putInt("getSpeed", speed).commit();
    }

    public int getSpeed() {
        return sharedPreferences.getInt("getSpeed", 100);
    }

}
