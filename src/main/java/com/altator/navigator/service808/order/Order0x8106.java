/*
 * Body for id 0x8106 whose JSON form Gson reads into the inner Json0x8106 holder. That holder is
 * then repacked, with each int parameter id turned into the bytes Tool.int2bytes returns and
 * stored in canShuIDLieBiao. serializeJson only delegates to the inherited version.
 */
package com.altator.navigator.service808.order;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;

@BlbClass.property(id = 0x8106)
public class Order0x8106 extends BaseOrderBody {
    @BlbFleid.property(order = 1, type = BlbFleid.FleidTypes.UInt8)
    public int canShuZhongshu;
    @BlbFleid.property(order = 2, type = BlbFleid.FleidTypes.Bytes)
    public byte[] canShuIDLieBiao;
    public Order0x8106() {
    }
    public Order0x8106(Json0x8106 json0x8106) {
        this.canShuZhongshu=json0x8106.canShuZhongshu;
        // The array holds four bytes per id from the JSON array length, so ids {1, 2} give an
        // 8-byte array. canShuZhongshu is copied as given and never compared with that length, and
        // a JSON object without canShuIDLieBiao leaves it null, so .length throws
        // NullPointerException.
        byte [] bytes=new byte[json0x8106.canShuIDLieBiao.length*4];
        int i=0;
        for(int canshuID:json0x8106.canShuIDLieBiao){
            byte[] bs = Tool.int2bytes(canshuID);
            for(byte b:bs){
                bytes[i++]=b;
            }
        }
        this.canShuIDLieBiao=bytes;

    }


    public class Json0x8106{
        int canShuZhongshu;
        int[] canShuIDLieBiao ;
    }
    @Override
    public BaseOrderBody deserializeJson(BaseOrderBody baseOrderBody, JsonObject jsonObject){
        Gson gson=new Gson();
        Json0x8106 json0x8106 = gson.fromJson(jsonObject, Json0x8106.class);
        return new Order0x8106(json0x8106);
    }

    @Override
    public JsonObject serializeJson(BaseOrderBody baseOrderBody){
        return super.serializeJson(baseOrderBody);
    }

    @Override
    public String toString() {
        return "Order0x8106{" +
                "canShuZhongshu=" + canShuZhongshu +
                ", canShuIDLieBiao=" + Arrays.toString(canShuIDLieBiao) +
                '}';
    }
}
