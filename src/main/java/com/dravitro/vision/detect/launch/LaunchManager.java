package com.dravitro.vision.detect.launch;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dravitro.vision.detect.data.repository.db.AppRepository;
import com.dravitro.vision.detect.util.AppUtils;

import temp.bc.SoundSpeaker;

/**
 * 启动管理器
 */
public final class LaunchManager extends LaunchCallback {

    /**
     * Shared instance; initialize has no guard, so every call repeats all three setup steps.
     */
    public static final LaunchManager INSTANCE = new LaunchManager();

    public void initialize(@NonNull Application application){
        AppUtils.setApplication(application);

        //初始化数据库
        AppRepository.INSTANCE.init(application);
        // 初始化语音播报服务
        SoundSpeaker.Companion.getInstance().init(application);
    }

}
