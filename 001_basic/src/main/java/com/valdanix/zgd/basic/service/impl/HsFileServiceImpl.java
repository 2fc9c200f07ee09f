/*
 * Records uploaded files as HsFile rows and serves them back, using MyBatis-Plus for storage.
 * upload sends the file to FileApi and saves a row from the returned "name" and "value" entries.
 * For the Android APK type it also draws a QR code of the stored address under the configured
 * upload path, uploads that image the same way and saves a second row. download finds the row by
 * its address to get a display name, confines the path to the upload directory with
 * resolveUnderBase, and streams the bytes in chunks. The other methods read rows by id, by an id
 * string or by newest type.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.valdanix.zgd.basic.api.dto.enums.FileTypeEnum;
import com.valdanix.zgd.basic.api.dto.request.FileRecordDto;
import com.valdanix.zgd.basic.api.dto.response.HsFileDTO;
import com.valdanix.zgd.basic.api.dto.response.NameValueDTO;
import com.valdanix.zgd.basic.dao.entity.HsFile;
import com.valdanix.zgd.basic.dao.mapper.HsFileMapper;
import com.valdanix.zgd.basic.service.HsFileService;
import com.valdanix.zgd.basic.util.FileUtils;
import com.valdanix.zgd.basic.util.MultipartFileUtils;
import com.valdanix.zgd.basic.util.ZXingUtil;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.file.api.FileApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.compress.utils.Lists;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class HsFileServiceImpl extends ServiceImpl<HsFileMapper, HsFile> implements HsFileService {

    /**
     * Remote file service. An upload result whose code is 0 counts as a failure; on success its
     * data is a map with a "name" and a "value" entry.
     */
    @Resource
    private FileApi fileApi;
    /**
     * Base directory for the generated QR images and logo, and the root that resolveUnderBase
     * keeps every download inside.
     */
    @Value("${file.upload-path}")
    private String path;

    /**
     * Prefix put before the relative address from FileUtils in localUpload, to form the URL
     * written into the QR code.
     */
    @Value("${out-path}")
    private String outPath;

    @Resource
    private HsFileService fileService;


    /**
     * Builds the address by plain concatenation of master URL, fid, a dot and the suffix, with no
     * separator added. For example master "M/", fid "F" and suffix "jpg" give "M/F.jpg". No id is
     * set, so saveOrUpdate inserts a new row.
     */
    @Override
    public Result addFile(FileRecordDto fileRecordDto) {
        HsFile file = new HsFile();
        file.setFileName(fileRecordDto.getFileName());
        file.setAddress(fileRecordDto.getSeaWeedfsMasterUrl() + fileRecordDto.getFid()+ "." + fileRecordDto.getSuffix());
        file.setFileType(fileRecordDto.getFileType());
        file.setFileDfsFid(fileRecordDto.getFid());
        // The dto's id goes into fileDfsId, not into the row's own primary key.
        file.setFileDfsId(fileRecordDto.getId());
        saveOrUpdate(file);
        return Result.success(file);
    }

    /**
     * saveOrUpdate inserts when the id is null and otherwise writes to the row with that id.
     */
    @Override
    public Result<HsFile> addFileTyy(HsFile hsFile) {
        saveOrUpdate(hsFile);
        return Result.success(hsFile);
    }

    @Override
    public Result<List<HsFile>> getFileTyy(List<Integer> ids) {
        List<HsFile> hsFiles = listByIds(ids);
        return Result.success(hsFiles);
    }

    /**
     * idStr is a comma-separated list such as "3,7,12". A null or empty string gives an empty
     * list. A part like " 7" makes parseInt throw NumberFormatException. Rows come back in
     * database order, and an id listed twice yields one row because the query uses IN.
     */
    @Override
    public List<HsFileDTO> getFiles(String idStr) {
        List<HsFileDTO> result = Lists.newArrayList();
        if (StrUtil.isNotEmpty(idStr)) {
            List<Integer> fileIds = Arrays.stream(idStr.split(",")).map(Integer::parseInt).collect(Collectors.toList());
            List<HsFile> hsFiles = list(new LambdaQueryWrapper<HsFile>().in(HsFile::getId, fileIds));
            for (HsFile hsFile : hsFiles) {
                HsFileDTO dto = new HsFileDTO();
                // Copies the properties whose names match onto the response DTO.
                BeanUtils.copyProperties(hsFile, dto);
                result.add(dto);
            }
        }
        return result;
    }

    @Override
    public Result upload(MultipartFile multipartFile, String name, Integer type,String longitude,String latitude, Integer patrolRecordId, String version ,String des) {

        Result upload = fileApi.upload(multipartFile);
        // On code 0 the method returns before anything is saved.
        if (upload.getCode().equals(0)) {
            return Result.fail("文件上传失败，调用file接口异常");
        }

        // Unchecked cast; a missing "name" or "value" key leaves that field null.
        Map<String,Object> map = (Map<String, Object>) upload.getData();

        HsFile file = new HsFile();
        file.setFileName((String)map.get("name"));
        // A non-blank caller name overrides the name returned by the file service.
        if (StrUtil.isNotBlank(name)) {
            file.setFileName(name);
        }
        file.setAddress((String)map.get("value"));
        file.setFileType(type);
        file.setLookCount(0);
        file.setLongitude(longitude);
        file.setLatitude(latitude);
        file.setRecordId(patrolRecordId);
        file.setRemark(des);
        if (StrUtil.isNotBlank(version)) {
            file.setVersionNumber(version);
        }
        // The main row is saved before the QR step. If the QR upload later returns code 0, the
        // method returns a failure while this row stays stored.
        saveOrUpdate(file);

        //如果上传APK同时添加二维码
        if (type != null && type.equals(FileTypeEnum.ANDROID_APK.getType())) {
            // The image name appends the current millis and ".jpg" to the full file name, so
            // "app.apk" becomes "app.apk" + millis + ".jpg".
            String newImgName = file.getFileName() + System.currentTimeMillis() + ".jpg";
            String imagePath = path + "/erweima/" + newImgName;
            String logoPath = path + "/logo/logo.png";
            String url = file.getAddress();
            // Encodes the stored address as a 400 by 400 image with a null logo argument. The row
            // is only added when this returns true.
            boolean flag = ZXingUtil.encodeQRCodeImage(url, "utf-8", imagePath , 400 , 400,null);
            if (flag) {
                File imageFile = new File(imagePath);
                FileInputStream fileInputStream = null;
                try {
                    //二维码图片转为MultipartFile后上传
                    MultipartFile multipartFile1 = MultipartFileUtils.fileToMultipartFile(imageFile);
                    if(multipartFile1 != null) {
                        Result result = fileApi.upload(multipartFile1);
                        if (result.getCode().equals(0)) {
                            return Result.fail("文件上传失败，调用HDFS接口异常");
                        }

                        Map<String,Object> fileMap = (Map<String, Object>) result.getData();

                        // The QR row takes the name, the same type, the remark and the version,
                        // but not the coordinates or the record id.
                        HsFile newFile = new HsFile();
                        newFile.setFileName((String)fileMap.get("name"));
                        if (StrUtil.isNotBlank(name)) {
                            newFile.setFileName(name);
                        }
                        newFile.setAddress((String)fileMap.get("value"));
                        newFile.setFileType(type);
                        newFile.setLookCount(0);
                        newFile.setRemark(des);
                        if (StrUtil.isNotBlank(version)) {
                            newFile.setVersionNumber(version);
                        }
                        saveOrUpdate(newFile);
                    }

                } catch (Exception e) {
                    // Exceptions from the conversion or upload are printed and swallowed, and the
                    // method still returns success with the main row.
                    e.printStackTrace();
                }
            }

        }
        return Result.success(file);
    }

    /**
     * Local variant of upload. It stores the file through FileUtils, encodes outPath plus the
     * relative value, and overlays the logo on the QR code. The QR row gets the ER_WEI type and a
     * relative address under "/erweima/".
     */
    private Result localUpload(MultipartFile multipartFile, String name, Integer type,String longitude,String latitude, Integer patrolRecordId, String version ,String des) {

        NameValueDTO nameValueDTO = FileUtils.upload(multipartFile);

        HsFile file = new HsFile();
        file.setFileName(nameValueDTO.getName());
        if (StrUtil.isNotBlank(name)) {
            file.setFileName(name);
        }
        file.setAddress(nameValueDTO.getValue());
        file.setFileType(type);
        file.setLookCount(0);
        file.setLongitude(longitude);
        file.setLatitude(latitude);
        file.setRecordId(patrolRecordId);
        file.setRemark(des);
        if (StrUtil.isNotBlank(version)) {
            file.setVersionNumber(version);
        }
        saveOrUpdate(file);

        //如果上传APK同时添加二维码
        if (type != null && type.equals(FileTypeEnum.ANDROID_APK.getType())) {
            // Strips the extension before adding millis, so "app.apk" becomes "app" + millis +
            // ".jpg". A name with no dot makes lastIndexOf return -1 and substring throw.
            String newImgName = nameValueDTO.getName().substring(0, nameValueDTO.getName().lastIndexOf(".")) + System.currentTimeMillis() + ".jpg";
            String imagePath = path + "/erweima/" + newImgName;
            String logoPath = path + "/logo/logo.png";
            String url = outPath + nameValueDTO.getValue();
            boolean flag = ZXingUtil.encodeQRCodeImage(url, "utf-8", imagePath , 400 , 400,logoPath);
            if (flag) {
                HsFile file1 = new HsFile();
                file1.setFileType(FileTypeEnum.ER_WEI.getType());
                file1.setAddress("/erweima/" + newImgName);
                file1.setFileName(newImgName);
                saveOrUpdate(file1);
            }
        }
        return Result.success(file);
    }

    /**
     * Posts the bytes as the multipart part "file" with an image/jpeg type. Status 200, 201 or 202
     * returns success with the response body as a string. Any other status or exception returns
     * failure.
     */
    public Result upload(String fileName,byte[] content) {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost post = new HttpPost("http://192.168.17.90:6004/hsFile/upload");
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.addBinaryBody("file", content, ContentType.create("image/jpeg"), fileName);
        HttpEntity entity = builder.build();
        post.setEntity(entity);
        try {
            HttpResponse response = httpclient.execute(post);// 执行提交
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK || statusCode == HttpStatus.SC_ACCEPTED|| statusCode ==HttpStatus.SC_CREATED) {
                return Result.success(EntityUtils.toString(response.getEntity()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Shuts the client's connections down after every call, so each call builds and
            // discards its own client.
            httpclient.getConnectionManager().shutdown();
        }
        return Result.fail("失败");
    }

    @Override
    public HsFile getAppUrl() {
        HsFile one = getOne(new LambdaQueryWrapper<HsFile>()
                .eq(HsFile::getFileType, "6")
                .orderByDesc(HsFile::getCreateTime)
                .last("limit 1"));
        return one;
    }

    @Override
    public void download(String filePath, HttpServletResponse response) throws IOException {
        // filePath must equal a stored address exactly; otherwise FileNotFoundException is thrown
        // before anything is written to the response.
        HsFile one = getOne(new LambdaQueryWrapper<HsFile>()
                .eq(HsFile::getAddress, filePath));
        if (one == null) {
            throw new FileNotFoundException(filePath);
        }
        File file = resolveUnderBase(filePath);
        response.setCharacterEncoding("UTF-8");
        response.setHeader("content-type", "application/octet-stream");
        // The name is URL-encoded, so a space appears as '+'.
        response.setHeader("Content-Disposition", "attachment; filename=" + "\"" + URLEncoder.encode(one.getFileName(),"UTF-8") + "\"");
        response.setHeader("Access-Control-Allow-Origin","*");

        // Reads through a 786432-byte direct buffer (6 × 131072) and writes it out in slices of at
        // most 131072 bytes. A single 300000-byte read goes out as 131072, 131072 and 37856.
        final int bufferSize = 131072;
        FileInputStream fileInputStream = new FileInputStream(file);
        FileChannel fileChannel = fileInputStream.getChannel();
        ByteBuffer buff = ByteBuffer.allocateDirect(6 * bufferSize);
        int nRead, nGet;
        byte[] byteArr = new byte[bufferSize];
        try {
            while ((nRead = fileChannel.read(buff)) != -1) {
                if (nRead == 0) {
                    continue;
                }
                // Setting position 0 and limit nRead works as a flip, because the buffer is
                // cleared before each read.
                buff.position(0);
                buff.limit(nRead);
                while (buff.hasRemaining()) {
                    nGet = Math.min(buff.remaining(), bufferSize);
                    buff.get(byteArr, 0, nGet);
                    response.getOutputStream().write(byteArr, 0, nGet);
                }
                buff.clear();
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown after printing, so the caller still receives the IOException.
            throw e;
        }
        finally {
            buff.clear();
            fileChannel.close();
            fileInputStream.close();
        }
    }

    /**
     * Canonicalizes both the base and the target, which resolves ".." and symlinks. With path
     * "/data", a filePath of "../etc/x" resolves to "/etc/x", which does not start with "/data/",
     * so FileNotFoundException is thrown.
     */
    private File resolveUnderBase(String filePath) throws IOException {
        String basePath = new File(path + File.separator).getCanonicalPath();
        // The trailing separator stops a sibling such as "/database/f" from matching the base
        // "/data".
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        File file = new File(path + File.separator + filePath).getCanonicalFile();
        if (!file.getPath().startsWith(basePath)) {
            throw new FileNotFoundException(filePath);
        }
        return file;
    }
}
