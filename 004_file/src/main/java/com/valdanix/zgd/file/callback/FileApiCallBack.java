/*
 * Supplies the fallback FileApi as a Spring component so Feign can resolve it; upload ignores the
 * file and returns the shared failure Result.
 */
package com.valdanix.zgd.file.callback;

import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.file.api.AbstractClientCallback;
import com.valdanix.zgd.file.api.FileApi;

import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

@Component
public class FileApiCallBack extends AbstractClientCallback implements FileApi {

    @Override
    public Result upload(MultipartFile file) {
        return callbackResult;
    }


}
