package com.jh.common.collect;

import com.jh.common.collect.db.task.bean.locationinfo.CollectLocationDto;
import com.jh.jhtool.netwok.HttpRequestUtils;
import com.jh.live.utils.HttpUtils;

/**
 * Records user actions: each one is sent to the server.
 */
public class JHCollectUtils {

    public static void collectData(CollectLocationDto dto) {
        HttpRequestUtils.postHttpData(dto, HttpUtils.getCollectData(), null, Object.class);
    }
}
