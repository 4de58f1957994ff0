/*
 * Keeps app settings and cached data in one private SharedPreferences file behind a lazily created
 * singleton. Simple values such as flags, account strings and numeric settings are read with a
 * fixed default when their key is absent, and every write is committed synchronously. Lists of
 * vehicles, addresses, input history and start/end route history are turned into bytes with Java
 * serialization and stored as an uppercase hex string by bytesToHexString. They are restored
 * through StringToBytes and ObjectInputStream. The history put methods read the stored list, drop
 * matching entries, insert the new entry at the front and write the whole list back.
 */
package com.altator.navigator.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.altator.navigator.gson.AddressInfo;
import com.altator.navigator.model.entity.AddressTipInfo;
import com.altator.navigator.model.entity.BasicTipInfo;
import com.altator.navigator.model.entity.HistoryInfo;
import com.altator.navigator.model.entity.HistoryStartEndInfo;
import com.altator.navigator.model.entity.HistoryStartEndTip;
import com.altator.navigator.model.entity.LatLonPointInfo;
import com.altator.navigator.model.entity.VehicleModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class Share {

    /**
     * 储存的文件名称
     */
    private static final String PREFERENCE_NAME = "LSZX";

    /**
     * Taken from the Context when the instance is built; every read and write in this class goes
     * through this one preferences object.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Volatile so that, with the double-checked locking in getInstance, another thread never sees
     * a reference to a Share whose preferences field is not yet set.
     */
    private static volatile Share instance;

    /**
     * The first call creates the instance from its Context under the class lock; later calls
     * return that same instance and ignore their context argument.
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

    private Share(Context context) {
        if (sharedPreferences == null) {
            // MODE_PRIVATE limits the file to this app.
            sharedPreferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        }
    }

    /**
     * 清除数据，仅重置首次启动标记
     */
    public void clearAppShare() {
        // Only the isFirst flag is reset, to "0", which is also its default; the token, user data
        // and stored lists stay in place.
        putIsFirst("0");
    }

    /********
     * 是否为首次启动
     **/
    public void putIsFirst(String isFirst) {
        // commit() writes on the calling thread before returning; its boolean result is ignored
        // here, as in the other setters.
        sharedPreferences.edit().putString("isFirst", isFirst).commit();
    }

    public String isFirst() {
        // Stored as a String, not a boolean; callers get "0" when nothing has been saved.
        return sharedPreferences.getString("isFirst", "0");
    }

    /********
     * 启动图是否展示过
     **/
    public void setShowStart(boolean isShowStart) {
        sharedPreferences.edit().putBoolean("isShowStart", isShowStart).commit();
    }

    public boolean isShowStart() {
        return sharedPreferences.getBoolean("isShowStart", false);
    }

    /********
     * 是否登录
     **/
    public boolean isLogin() {
        return sharedPreferences.getBoolean("isLogin", false);
    }

    public int getAKeyToCount() {
        return sharedPreferences.getInt("aKeyToCount", 0);
    }

    public void putAKeyToCount(int time) {
        sharedPreferences.edit().putInt("aKeyToCount", time).commit();
    }

    public void putLoginSta(boolean isLogin) {
        sharedPreferences.edit().putBoolean("isLogin", isLogin).commit();
    }

    /********
     * Token
     **/
    public void putToken(String token) {
        sharedPreferences.edit().putString("token", token).commit();
    }

    public final String getToken() {
        // Empty string, not null, when no token was saved, as with the other string getters here.
        return sharedPreferences.getString("token", "");
    }

    /********
     * 图像
     **/
    public void putImage(String token) {
        sharedPreferences.edit().putString("image", token).commit();
    }

    public final String getImage() {
        return sharedPreferences.getString("image", "");
    }

    /********
     * 用户ID
     **/
    public String getUserId() {
        return sharedPreferences.getString("userId", "");
    }

    /********
     * 获取手机号
     **/
    public String getPhone() {
        return sharedPreferences.getString("phone", "");
    }



    /**
     * 获取用户名
     **/

    public String getName() {
        return sharedPreferences.getString("name", "");
    }

    /**
     * 用户名
     **/

    public void putName(String name) {
        sharedPreferences.edit().putString("name", name).commit();
    }

    /**
     * 紧急联系人
     **/

    public boolean isEmergency() {
        return sharedPreferences.getBoolean("emergency", false);
    }

    public void putEmergency(boolean rmergency) {
        sharedPreferences.edit().putBoolean("emergency", rmergency).commit();
    }

    /********
     * lwlk ID
     **/
    public void putLWLKId(String id) {
        sharedPreferences.edit().putString("lwlk_id", id).commit();
    }

    public String getLWLKId() {
        return sharedPreferences.getString("lwlk_id", "");
    }

    /********
     * 手机号码
     **/
    public void putPhone(String phone) {
        sharedPreferences.edit().putString("phone", phone).commit();
    }

    /********
     * 用户ID
     **/
    public void putUserId(String uid) {
        sharedPreferences.edit().putString("userId", uid).commit();
    }

    /********
     * 头像
     **/
    public void putAvatar(String avatar) {
        sharedPreferences.edit().putString("avatar", avatar).commit();
    }

    /********
     * 历史输入纪录
     **/


    public void putHistory(String string, String mAddress, LatLonPointInfo mLatLonPointInfo) {
        // Wraps the fields in a HistoryInfo and passes it on; exceptions are printed and
        // swallowed, so the caller gets no sign that saving failed.
        HistoryInfo historyInfo = new HistoryInfo(string, mAddress, mLatLonPointInfo);
        try {
            putHistory(historyInfo);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    /********
     * 获取头像
     **/
    public String getAvatar() {
        return sharedPreferences.getString("avatar", "");
    }

    /** The stored avatar as a Uri, null when there is none. */
    public Uri getHeadUri() {
        String avatar = getAvatar();
        // getAvatar defaults to an empty string, so an unset avatar gives null here instead of an
        // empty Uri.
        return avatar.isEmpty() ? null : Uri.parse(avatar);
    }

    /********
     * 车辆
     **/


    public void saveVehicle(List<VehicleModel> vehicleModels) {
        // The list and every VehicleModel in it must be Serializable; otherwise writeObject throws
        // NotSerializableException, which is caught below, and the previously stored value is
        // kept.
        try {
            //首先创建一个字节数组输出流，用来接收即将输出的字节信息
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            //接着创建对象输出流，并将字节输出流对象传递进来，该对象流会将所有的对象序列化后的信息都输出到字节数组输出流中去
            ObjectOutputStream os = new ObjectOutputStream(bos);
            //将对象序列化到对象输出流中，同时该对象输出流会进一步将信息输出到字节数组输出流中去
            os.writeObject(vehicleModels);
            //最后得到序列化之后的全部内容，转为十六进制字符串保存
            String str = bytesToHexString(bos.toByteArray());
            // Replaces any previous vehicle list with one string, twice as long as the serialized
            // bytes.
            sharedPreferences.edit().putString("vehicleKey", str).commit();
            Log.e("shareference", "保存obj成功");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("shareference", e + "");
        }
    }

    /**
     * Returns a new empty list when nothing is stored or when reading throws an IOException or
     * ClassNotFoundException.
     */
    public List<VehicleModel> readVehicle() {

        try {
            String string = sharedPreferences.getString("vehicleKey", "");
            if (TextUtils.isEmpty(string)) {
                return new ArrayList<>();
            }
            //将十六进制字符串转回字节数组，并创建字节数组输入流
            byte[] bytes = StringToBytes(string);
            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            //创建对象输入流
            ObjectInputStream is = new ObjectInputStream(bis);
            //反序列化得到对象
            List<VehicleModel> list = (List<VehicleModel>) is.readObject();
            //读取obj..
            return list;
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * 地址
     */

    public void saveAddress(AddressTipInfo addressInfo) {
        // Overwrites the whole stored address wrapper; a serialization failure leaves the old
        // value in place.
        try {
            //首先创建一个字节数组输出流，用来接收即将输出的字节信息
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            //接着创建对象输出流，并将字节输出流对象传递进来，该对象流会将所有的对象序列化后的信息都输出到字节数组输出流中去
            ObjectOutputStream os = new ObjectOutputStream(bos);
            //将对象序列化到对象输出流中，同时该对象输出流会进一步将信息输出到字节数组输出流中去
            os.writeObject(addressInfo);
            //最后得到序列化之后的全部内容，转为十六进制字符串保存
            String str = bytesToHexString(bos.toByteArray());
            sharedPreferences.edit().putString("addressKey", str).commit();
            Log.e("shareference", "保存obj成功");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("shareference", e + "");
        }
    }


    /**
     * Unlike readVehicle, returns null when nothing is stored or deserialization fails, so callers
     * must check.
     */
    public AddressTipInfo readAddress() {
        try {
            String string = sharedPreferences.getString("addressKey", "");
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            //将十六进制字符串转回字节数组，并创建字节数组输入流
            byte[] bytes = StringToBytes(string);
            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            //创建对象输入流
            ObjectInputStream is = new ObjectInputStream(bis);
            //反序列化得到对象
            AddressTipInfo addressTipInfo = (AddressTipInfo) is.readObject();
            //读取obj..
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

    /**
     * 历史记录
     */

    public void saveHistory(BasicTipInfo basicTipInfo) {
        try {
            //首先创建一个字节数组输出流，用来接收即将输出的字节信息
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            //接着创建对象输出流，并将字节输出流对象传递进来，该对象流会将所有的对象序列化后的信息都输出到字节数组输出流中去
            ObjectOutputStream os = new ObjectOutputStream(bos);
            //将对象序列化到对象输出流中，同时该对象输出流会进一步将信息输出到字节数组输出流中去
            os.writeObject(basicTipInfo);
            //最后得到序列化之后的全部内容，转为十六进制字符串保存
            String str = bytesToHexString(bos.toByteArray());
            sharedPreferences.edit().putString("historyKey", str).commit();
            Log.e("shareference", "保存obj成功");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("shareference", e + "");
        }
    }

    /**
     * Same encoding as saveHistory but under its own key, so input history and start/end route
     * history are stored independently.
     */
    public void saveHistory2(HistoryStartEndTip basicTipInfo) {
        try {
            //首先创建一个字节数组输出流，用来接收即将输出的字节信息
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            //接着创建对象输出流，并将字节输出流对象传递进来，该对象流会将所有的对象序列化后的信息都输出到字节数组输出流中去
            ObjectOutputStream os = new ObjectOutputStream(bos);
            //将对象序列化到对象输出流中，同时该对象输出流会进一步将信息输出到字节数组输出流中去
            os.writeObject(basicTipInfo);
            //最后得到序列化之后的全部内容，转为十六进制字符串保存
            String str = bytesToHexString(bos.toByteArray());
            sharedPreferences.edit().putString("historyStartEndKey", str).commit();
            Log.e("shareference", "保存obj成功");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("shareference", e + "");
        }
    }


    /**
     * Maps each byte to two uppercase hex digits. Masking with 0xFF removes sign extension, so
     * byte -1 gives 255 and "FF" instead of "ffffffff", and byte 10 gives "a", padded to "0A". A
     * null array gives null and an empty one gives an empty string.
     */
    public static String bytesToHexString(byte[] bArray) {
        if (bArray == null) {
            return null;
        }
        if (bArray.length == 0) {
            return "";
        }
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            // Integer.toHexString drops the leading zero, so values below 16 get one added here.
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Reads the start/end route history; null when absent or unreadable, like readHistory.
     */
    public HistoryStartEndTip readHistory2() {
        try {
            String string = sharedPreferences.getString("historyStartEndKey", "");
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            //将十六进制字符串转回字节数组，并创建字节数组输入流
            byte[] bytes = StringToBytes(string);
            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            //创建对象输入流
            ObjectInputStream is = new ObjectInputStream(bis);
            //反序列化得到对象
            HistoryStartEndTip basicTipInfo = (HistoryStartEndTip) is.readObject();
            //读取obj..
            return basicTipInfo;
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public BasicTipInfo readHistory() {
        try {
            String string = sharedPreferences.getString("historyKey", "");
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            //将十六进制字符串转回字节数组，并创建字节数组输入流
            byte[] bytes = StringToBytes(string);
            ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
            //创建对象输入流
            ObjectInputStream is = new ObjectInputStream(bis);
            //反序列化得到对象
            BasicTipInfo basicTipInfo = (BasicTipInfo) is.readObject();
            //读取obj..
            return basicTipInfo;
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Reverses bytesToHexString: upper-casing and trimming first lets lowercase input decode too;
     * an odd length or any character outside 0-9 and A-F returns null instead of a partial array.
     */
    public static byte[] StringToBytes(String data) {
        String hexString = data.toUpperCase().trim();
        if (hexString.length() % 2 != 0) {
            return null;
        }
        byte[] retData = new byte[hexString.length() / 2];
        // Each pass handles one pair: the header advances i once and the body once more below, so
        // after reading the low digit i is odd and i / 2 is the pair's index (i = 1 gives 0, i = 3
        // gives 1).
        for (int i = 0; i < hexString.length(); i++) {
            int int_ch;  // 两位16进制数转化后的10进制数
            char hex_char1 = hexString.charAt(i); ////两位16进制数中的第一位(高位)
            int int_ch1;
            // Subtracting 48 maps '0'-'9' to 0-9 and subtracting 55 maps 'A'-'F' to 10-15; the
            // high digit is then multiplied by 16.
            if (hex_char1 >= '0' && hex_char1 <= '9')
                int_ch1 = (hex_char1 - 48) * 16;   // 0 的Ascll - 48
            else if (hex_char1 >= 'A' && hex_char1 <= 'F')
                int_ch1 = (hex_char1 - 55) * 16; // A 的Ascll - 65
            else
                return null;
            i++;
            char hex_char2 = hexString.charAt(i); ///两位16进制数中的第二位(低位)
            int int_ch2;
            if (hex_char2 >= '0' && hex_char2 <= '9')
                int_ch2 = (hex_char2 - 48); //// 0 的Ascll - 48
            else if (hex_char2 >= 'A' && hex_char2 <= 'F')
                int_ch2 = hex_char2 - 55; //// A 的Ascll - 65
            else
                return null;
            // For "FF": 15 * 16 + 15 = 255, which the byte cast stores as -1, the value
            // bytesToHexString started from.
            int_ch = int_ch1 + int_ch2;
            retData[i / 2] = (byte) int_ch;//将转化后的数放入Byte里
        }
        return retData;
    }


    /**
     * 保存地址列表
     *
     * @param list
     */

    public void putAddress(List<AddressInfo> list) {
        // Replaces the whole stored address list instead of merging with it.
        AddressTipInfo addrInfo = new AddressTipInfo(list);
        saveAddress(addrInfo);
    }

    /**
     * Removes every entry whose type is 0 from the caller's list in place, so the list must
     * support remove. Stepping i back after a removal re-checks the element that shifted into slot
     * i: types [0, 0, 1] leave [1].
     */
    public void putVehicle(List<VehicleModel> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == 0) {
                list.remove(list.get(i));
                i--;
            }
        }
        saveVehicle(list);
    }

    /**
     * 删除车辆信息
     *
     * @param position
     */
    public void removeVehicle(int position) {
        // Any failure, including an index outside the stored list, is caught and passed to
        // LogUtils.e, and the stored list is left as it was.
        try {
            List<VehicleModel> vehicleModelList = readVehicle();
            vehicleModelList.remove(position);
            saveVehicle(vehicleModelList);
        } catch (Exception e) {
            LogUtils.e("removeVehicle----" + e.toString());
        }
    }

    /*
     * 保存导航起终点历史记录
     * @param startEndInfo
     */

    public void putStartNaviHistory(HistoryStartEndInfo startEndInfo) throws IOException, ClassNotFoundException {
        //获取之前保存的信息
        List<HistoryStartEndInfo> infoList;
        // The new entry's start and end names are compared with equals, so they must be non-null;
        // an existing entry with the same start and end name pair is removed before the new one
        // goes in.
        if (readHistory2() == null) {
            infoList = new ArrayList();
            infoList.add(startEndInfo);
        } else {
            infoList = readHistory2().getList();
            for (int i = 0; i < infoList.size(); i++) {

                String start1 = startEndInfo.getStartInfo().getName();
                String end1 = startEndInfo.getEndInfo().getName();

                String start2 = infoList.get(i).getStartInfo().getName();
                String end2 = infoList.get(i).getEndInfo().getName();

                if (start1.equals(start2) && end1.equals(end2)) {
                    infoList.remove(i);
                }
            }
            // Newest route first.
            infoList.add(0, startEndInfo);
        }

        // Starting from 20 stored routes with no match, adding makes 21 and this drops the last,
        // oldest one, bringing the list back to 20.
        if (infoList.size() > 20) {
            infoList.remove(infoList.size() - 1);
        }

        HistoryStartEndTip startEndTip = new HistoryStartEndTip(infoList);
        // Writes the whole list back as one serialized wrapper, replacing the previous value.
        saveHistory2(startEndTip);
    }

    /*
     * 保存历史输入记录
     * @param historyInfo
     */

    public void putHistory(HistoryInfo historyInfo) throws IOException, ClassNotFoundException {

        //获取之前保存的信息
        List<HistoryInfo> list;
        // Same front-insert scheme as putStartNaviHistory, but entries match on both name and
        // address, stored names must be non-null for equals, and the list has no size limit.
        if (readHistory() == null) {
            list = new ArrayList();
            list.add(historyInfo);
        } else {
            list = readHistory().getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getName().equals(historyInfo.getName()) && list.get(i).getAddress().equals(historyInfo.getAddress())) {
                    list.remove(i);
                }
            }
            list.add(0, historyInfo);
        }
        BasicTipInfo addrInfo = new BasicTipInfo(list);
        saveHistory(addrInfo);
    }

    /**
     * 获取历史输入记录
     *
     * @return 历史输入记录
     */
    public List<HistoryInfo> getHistory() throws IOException, ClassNotFoundException {
        // Returns null, not an empty list, when nothing is stored.
        return readHistory() != null ? readHistory().getList() : null;
    }

    /**
     * 获取导航起终点历史记录
     *
     * @return 导航起终点历史记录
     */
    public List<HistoryStartEndInfo> getHistory2() throws IOException, ClassNotFoundException {
        return readHistory2() != null ? readHistory2().getList() : null;
    }

    /**
     * 删除历史输入记录
     */
    public void deleteHistory() {
        LogUtils.e("执行删除...");
        // Removes only the input history; the start/end route history under its own key is
        // untouched, and nothing is written when no history is stored.
        if (!sharedPreferences.getString("historyKey", "").equals("")) {
            sharedPreferences.edit().remove("historyKey").commit();
            LogUtils.e("开始删除...");
            LogUtils.e(sharedPreferences.getString("historyKey", "默认值"));
        }
    }


    /**
     * 获取历史城市
     *
     * @return 历史城市
     */

    public List<String> outHistorySelectorCity() {
        List<String> list = new ArrayList<>();
        // Cities are kept as a count under mCitySize plus one string per index (mCityKeyWord0,
        // mCityKeyWord1, ...); only the first mCitySize keys are read, and a missing key adds
        // null.
        int size = sharedPreferences.getInt("mCitySize", 0);
        for (int i = 0; i < size; i++) {
            list.add(sharedPreferences.getString("mCityKeyWord" + i, null));
        }
        return list;
    }

    /**
     * 存入历史城市
     *
     * @param list
     */
    public void inPutHistorySelectorCity(List<String> list) {
        //大于6个时移除最早的
        while (list.size() > 6) {
            // Drops from the front of the caller's own list: 8 cities lose the first two, and the
            // last six are saved as indexes 0-5.
            list.remove(0);
        }
        //然后存入本地
        sharedPreferences.edit().putInt("mCitySize", list.size()).commit();
        // Keys past the new count from an earlier longer list stay in the file but are never read,
        // because reading stops at mCitySize; each city is its own commit.
        for (int i = 0; i < list.size(); i++) {
            sharedPreferences.edit().putString("mCityKeyWord" + i, list.get(i)).commit();
        }
    }

    /*********
     * 绿色通行城市
     **/
    public void putCity(String green_city) {
        sharedPreferences.edit().putString("green_city", green_city).commit();
    }

    public String getCity() {
        return sharedPreferences.getString("green_city", "");
    }


    public void putCrash(int crash) {
        sharedPreferences.edit().putInt("getCrash", crash).commit();
    }

    public int getCrash() {
        // Numeric settings fall back to fixed defaults until a value is stored: 300 here, 30 for
        // getMqtt and getTired, 100 for getSpeed.
        return sharedPreferences.getInt("getCrash", 300);
    }

    public void putMqtt(int crash) {
        sharedPreferences.edit().putInt("getMqtt", crash).commit();
    }

    public int getMqtt() {
        return sharedPreferences.getInt("getMqtt", 30);
    }


    public void putTired(int tired) {
        sharedPreferences.edit().putInt("getTired", tired).commit();
    }

    public int getTired() {
        return sharedPreferences.getInt("getTired", 30);
    }


    public void putSpeed(int tired) {
        sharedPreferences.edit().putInt("getSpeed", tired).commit();
    }

    public int getSpeed() {
        return sharedPreferences.getInt("getSpeed", 100);
    }


    /********
     * 获取用户唯一标识
     **/
    public void putAuthorizationCode(String token) {

        sharedPreferences.edit().putString("authorizationCode", token).commit();
    }

    public String getAuthorizationCode() {
        return sharedPreferences.getString("authorizationCode", "");
    }


    /********
     * 是否注册设备
     **/
    public void putRegisterDevice(boolean token) {
        sharedPreferences.edit().putBoolean("registerDevice", token).commit();
    }

    public Boolean getRegisterDevice() {
        // Boxed from the primitive getBoolean result, so it is never null.
        return sharedPreferences.getBoolean("registerDevice", false);
    }


}
