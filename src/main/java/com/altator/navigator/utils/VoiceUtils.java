package com.altator.navigator.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.altator.navigator.model.entity.SpeakInfo;
import com.altator.navigator.service808.order.Order0x8A01;
import com.altator.navigator.service808.order.Table2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Speaks queued texts one after another with Android's TextToSpeech. A text's key is its danger
 * level (99 for navigation prompts); a warning of level 1..6 is dropped when the same level was
 * spoken less than time1..time6 seconds before.
 */
public class VoiceUtils extends UtteranceProgressListener implements TextToSpeech.OnInitListener {
    public static int time1, time2, time3, time4, time5, time6;
    private static VoiceUtils instance;
    private final TextToSpeech tts;
    private final List<SpeakInfo> list = new ArrayList<>();
    private final Map<Integer, Long> lastTime = new HashMap<>();
    private boolean ready, speaking;

    public static synchronized VoiceUtils getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceUtils(context.getApplicationContext());
        }
        return instance;
    }

    private VoiceUtils(Context context) {
        tts = new TextToSpeech(context, this);
        tts.setOnUtteranceProgressListener(this);
    }

    public synchronized void setMessage(SpeakInfo info) {
        int key = info.getWeiXianDengJi();
        int[] times = {time1, time2, time3, time4, time5, time6};
        Long last = lastTime.get(key);
        // The intervals arrive as BYTEs, so they are read unsigned.
        if (key >= 1 && key <= 6 && last != null && info.getTime() - last < (times[key - 1] & 0xff) * 1000L) {
            return;
        }
        lastTime.put(key, info.getTime());
        list.add(info);
        next();
    }

    /**
     * The platform's text (0x8A01), as navigation and the map speak it: its six intervals are taken,
     * and the first entry of its list is spoken at its danger level.
     */
    public void speak(Order0x8A01 order0x8A01) {
        VoiceUtils.time1 = order0x8A01.weiXianBoFangShiJianJieGe[0];
        VoiceUtils.time2 = order0x8A01.weiXianBoFangShiJianJieGe[1];
        VoiceUtils.time3 = order0x8A01.weiXianBoFangShiJianJieGe[2];
        VoiceUtils.time4 = order0x8A01.weiXianBoFangShiJianJieGe[3];
        VoiceUtils.time5 = order0x8A01.weiXianBoFangShiJianJieGe[4];
        VoiceUtils.time6 = order0x8A01.weiXianBoFangShiJianJieGe[5];
        for (int i = 0; i < order0x8A01.fuJinWeiXianCheLianLieBiao.length; i++) {
            Table2 table = (Table2) order0x8A01.fuJinWeiXianCheLianLieBiao[i];
            // Only the first entry of the list is spoken, keyed by its weiXianDengJi.
            if (i == 0) {
                setMessage(new SpeakInfo(table.weiXianDengJi, table.boFangYuYin, System.currentTimeMillis()));
            }
        }
    }

    public synchronized void deleteListByKey(int key) {
        for (Iterator<SpeakInfo> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getWeiXianDengJi() == key) {
                it.remove();
            }
        }
    }

    private synchronized void next() {
        if (ready && !speaking && !list.isEmpty()) {
            speaking = tts.speak(list.remove(0).getBoBaoYuYin(), TextToSpeech.QUEUE_FLUSH, null, "voice") == TextToSpeech.SUCCESS;
        }
    }

    @Override
    public synchronized void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            tts.setLanguage(Locale.CHINA);
            ready = true;
            next();
        }
    }

    @Override
    public void onStart(String utteranceId) {
    }

    @Override
    public synchronized void onDone(String utteranceId) {
        speaking = false;
        next();
    }

    @Override
    public void onError(String utteranceId) {
        onDone(utteranceId);
    }
}
