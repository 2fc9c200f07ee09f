/*
 * Handles file records under /hsFile: saving file metadata sent as JSON, looking up records by a
 * list of ids, multipart upload with optional location, patrol-record, version and description
 * fields, returning the app download record, and downloading a file by path. All work is delegated
 * to HsFileService. The controller's own logic is a path check on download that confines requested
 * paths to the configured upload directory before the service is called.
 */
package com.valdanix.zgd.basic.controller;

import com.valdanix.zgd.basic.api.dto.request.FileRecordDto;
import com.valdanix.zgd.basic.dao.entity.HsFile;
import com.valdanix.zgd.basic.service.HsFileService;
import com.valdanix.zgd.common.api.Result;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 文件 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/hsFile")
@Api(tags = "文件")
public class HsFileController {

    @Resource
    private HsFileService hsFileService;

    /**
     * Root directory taken from the file.upload-path property, and the base that
     * isWithinUploadPath resolves requested paths against. The download parameter of the same name
     * shadows this field, so only this.filePath refers to it.
     */
    @Value("${file.upload-path}")
    private String filePath;

    @PostMapping("addFile")
    @ApiOperation(value = "新增文件地址")
    public Result<HsFile> addFile(@RequestBody @Valid FileRecordDto fileRecordDto){
        return hsFileService.addFile(fileRecordDto);
    }


    @PostMapping("addFileTyy")
    @ApiOperation(value = "新增文件地址(天翼云)")
    public Result<HsFile> addFileTyy(@RequestBody @Valid HsFile HsFile){
        // Takes the HsFile entity itself as the validated body, whereas addFile takes a request
        // DTO.
        return hsFileService.addFileTyy(HsFile);
    }

    @PostMapping("getFileTyy")
    @ApiOperation(value = "获取文件地址(天翼云)")
    public Result<List<HsFile>> getFileTyy(@RequestBody List<Integer> ids){
        // The ids arrive as a JSON array in the POST body.
        return hsFileService.getFileTyy(ids);
    }

    @PostMapping("/upload")
    @ApiOperation(value = "文件上传接口")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "type", value = "文件类型（1：文档 2：图片 3：视频 4：音频 5：安装包）"),
            @ApiImplicitParam(name = "name", value = "文件名"),
            @ApiImplicitParam(name = "longitude", value = "经度"),
            @ApiImplicitParam(name = "latitude", value = "纬度"),
            @ApiImplicitParam(name = "patrolRecordId", value = "巡查记录id"),
            @ApiImplicitParam(name = "version", value = "app版本"),
            @ApiImplicitParam(name = "des", value = "描述"),
    })
    public Result wxUpload( @RequestParam("file")  MultipartFile multipartFile, String name, Integer type, String longitude,
                            String latitude,
                            Integer patrolRecordId, String version,String des) {

        // Only the file part is bound with @RequestParam; the other fields are optional parameters
        // that arrive as null when absent.
        return hsFileService.upload(multipartFile, name, type,longitude,latitude,patrolRecordId,version,des);
    }

    @PostMapping("/getAppUrl")
    @ApiOperation(value = "app二维码接口")
    public Result<HsFile> getAppUrl() {

        return Result.success(hsFileService.getAppUrl());
    }

    @CrossOrigin(origins = "*")
    @GetMapping("/download")
    @ApiImplicitParam(name = "filePath", value = "文件路径", required =  true)
    public void download(String filePath, HttpServletResponse response) throws IOException {

        // A path outside the upload root gets a 404 and the service is never called. A null path
        // skips the check and reaches the service as null.
        if (filePath != null && !isWithinUploadPath(filePath)) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }
        hsFileService.download(filePath,response);
    }

    private boolean isWithinUploadPath(String requestedPath) {
        try {
            // A null root falls back to the empty path, which toAbsolutePath turns into the
            // working directory. Normalizing the base removes . and .. segments so the prefix test
            // compares clean paths.
            Path base = Paths.get(this.filePath == null ? "" : this.filePath).toAbsolutePath().normalize();
            // resolve returns requestedPath itself when it is absolute, and normalize then
            // collapses .. segments. With base /data/upload, "img/a.png" gives
            // /data/upload/img/a.png and passes, while "../etc/x" gives /data/etc/x and fails.
            Path target = base.resolve(requestedPath).normalize();
            // Path.startsWith compares whole name elements, so /data/upload2/x does not count as
            // inside /data/upload.
            return target.startsWith(base);
        } catch (InvalidPathException e) {
            // A string that cannot be parsed as a path counts as outside the root, which leads to
            // the 404 above.
            return false;
        }
    }

}
