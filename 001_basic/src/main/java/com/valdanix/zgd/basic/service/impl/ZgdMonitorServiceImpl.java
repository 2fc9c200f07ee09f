/*
 * Keeps camera rows (ZgdMonitor) in step with two remote sources and serves stream addresses and
 * control calls for them. updateDevice pulls devices through YsyUtil with an access token from
 * getYsyToken, which caches one token per app key pair in Redis. synchronization replaces the type
 * "2" rows with the list that getAllInIsc pages out of the Artemis resource API, and it records
 * the sync time that getLastUpdate reads back. getHikCameraUrlList fans preview URL requests out
 * over the shared thread pool through MonitorCallable, while getHikCameraUrl and videoControl make
 * single Artemis calls. The remaining methods page, list and save rows, adding station and file
 * details.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.hikvision.artemis.sdk.ArtemisHttpUtil;
import com.hikvision.artemis.sdk.config.ArtemisConfig;
import com.valdanix.zgd.basic.api.dto.Ysy.AccessToken;
import com.valdanix.zgd.basic.api.dto.Ysy.YsyDevice;
import com.valdanix.zgd.basic.api.dto.enums.MonitorEnum;
import com.valdanix.zgd.basic.api.dto.response.HkMonitorDTO;
import com.valdanix.zgd.basic.api.dto.response.HsFileDTO;
import com.valdanix.zgd.basic.api.dto.response.WaterlogMonitoringDetailDTO;
import com.valdanix.zgd.basic.api.dto.response.ZgdMonitorResDTO;
import com.valdanix.zgd.basic.dao.entity.HsFile;
import com.valdanix.zgd.basic.dao.entity.WaterlogMonitoringStation;
import com.valdanix.zgd.basic.dao.entity.ZgdMonitor;
import com.valdanix.zgd.basic.dao.mapper.ZgdMonitorMapper;
import com.valdanix.zgd.basic.service.HsFileService;
import com.valdanix.zgd.basic.service.WaterlogMonitoringStationService;
import com.valdanix.zgd.basic.service.ZgdMonitorService;
import com.valdanix.zgd.basic.util.YsyUtil;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.exception.UnifiedException;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.apache.commons.compress.utils.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

@Service
public class ZgdMonitorServiceImpl extends ServiceImpl<ZgdMonitorMapper, ZgdMonitor> implements ZgdMonitorService {

    /**
     * Core size is the processor count and the maximum is twice that, but the work queue is
     * unbounded, so ThreadPoolExecutor never starts threads beyond the core. With 4 processors, at
     * most 4 tasks run at once and the rest wait in the queue. Every instance of this service
     * shares this one pool.
     */
    ExecutorService pools = new ThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors(), Runtime.getRuntime().availableProcessors() * 2,
            0L,
            TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue(),
            new ThreadFactoryBuilder().setNameFormat("hik-stream-%d").build()
    );

    @Resource
    private ZgdMonitorMapper zgdMonitorMapper;
    @Resource
    private HsFileService fileService;
    /**
     * Prepended to each stored file address in getWaterLogMonitorPage to turn it into a full
     * address for the response.
     */
    @Value("${File.urlPrefix}")
    private String zgdFileurlPrefix;
    @Resource
    private WaterlogMonitoringStationService waterlogMonitoringStationService;
    @Resource
    private RedisTemplate redisTemplate;

    /**
     * There are two key and secret pairs, wn and ws, and getYsyToken picks one by monitor type.
     */
    @Value("${ysy.wsAppKey}")
    private String wsAppKey;
    @Value("${ysy.wsAppSecret}")
    private String wsAppSecret;
    @Value("${ysy.wnAppKey}")
    private String wnAppKey;
    @Value("${ysy.wnAppSecret}")
    private String wnAppSecret;

    /**
     * These three Hik settings are copied into artemisConfig by initConfig and are not read
     * anywhere else.
     */
    @Value("${Hik.host}")
    private String hikHost;
    @Value("${Hik.appKey}")
    private String hikAppKey;
    @Value("${Hik.appSecret}")
    private String hikAppSecret;
    private static final Logger LOGGER = LoggerFactory.getLogger(ZgdMonitorServiceImpl.class);


    /**
     * Filled from the Hik settings once the bean is built. The ArtemisHttpUtil calls below pass no
     * config object of their own.
     */
    ArtemisConfig artemisConfig = new ArtemisConfig();

    private void initConfig(){
        artemisConfig.setHost(hikHost);
        artemisConfig.setAppKey(hikAppKey);
        artemisConfig.setAppSecret(hikAppSecret);
    }

    @PostConstruct
    public void init(){
        initConfig();
    }
    /**
     * Type "1" selects the wn pair, and any other value, null included, selects the ws pair. Both
     * cached tokens are read, and the one for the chosen pair is returned if present. On a miss a
     * new token is fetched and cached. For example, type "2" with an empty cache calls YsyUtil
     * with wsAppKey and stores the result under the ws key.
     */
    @Override
    public AccessToken getYsyToken(String zgdMonitorType) {
        AccessToken wsAccessToken = (AccessToken)redisTemplate.opsForValue().get(MonitorEnum.WS_YSY_ACCESS_TOKEN.getType());
        AccessToken wnAccessToken = (AccessToken)redisTemplate.opsForValue().get(MonitorEnum.WN_YSY_ACCESS_TOKEN.getType());
        if("1".equals(zgdMonitorType)){
            if(wnAccessToken != null){
                return wnAccessToken;
            }
            AccessToken ysyToken = YsyUtil.getYsyToken(wnAppKey, wnAppSecret);
            // A cached token is returned as-is until its six-day Redis expiry, with no check that
            // it is still accepted remotely.
            redisTemplate.opsForValue().set(MonitorEnum.WN_YSY_ACCESS_TOKEN.getType(), ysyToken, 6, TimeUnit.DAYS);
            return ysyToken;
        }else{
            if(wsAccessToken != null){
                return wsAccessToken;
            }
            AccessToken ysyToken = YsyUtil.getYsyToken(wsAppKey, wsAppSecret);
            redisTemplate.opsForValue().set(MonitorEnum.WS_YSY_ACCESS_TOKEN.getType(), ysyToken, 6, TimeUnit.DAYS);
            return ysyToken;
        }

    }

    /**
     * Any exception rolls back every row written in this call. Each remote device is matched to a
     * row by code equal to the device id. A matched row keeps its id so the batch save updates it,
     * and an unmatched device becomes a new row that gets inserted.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean updateDevice(String type) {
        String ezopenPrefix="ezopen://open.ys7.com/";
        if(StrUtil.isEmpty(type)){
            throw new UnifiedException("设备类型不能为空");
        }
        List<ZgdMonitor> zgdMonitorList =new ArrayList<>();
        AccessToken ysyToken = getYsyToken(type);
        Object deviceList = YsyUtil.getDeviceList(ysyToken.getAccessToken());
        List<YsyDevice> ts = JSONUtil.toList(JSONUtil.parseArray(deviceList), YsyDevice.class);
        if(CollUtil.isNotEmpty(ts)){
            for (YsyDevice t : ts) {
                StringBuffer url = new StringBuffer(ezopenPrefix);
                // selectOne throws if more than one row shares this code.
                ZgdMonitor zgdMonitor = zgdMonitorMapper.selectOne(new LambdaQueryWrapper<ZgdMonitor>().eq(ZgdMonitor::getCode, t.getId()));
                if(zgdMonitor==null){
                    zgdMonitor=new ZgdMonitor();
                }
                zgdMonitor.setUpdateTime(null);
                zgdMonitor.setCode(t.getId());
                zgdMonitor.setDeviceSerial(t.getDeviceSerial());
                zgdMonitor.setIp(t.getNetAddress());
                zgdMonitor.setName(t.getDeviceName());
                zgdMonitor.setStatus(t.getStatus());
                zgdMonitor.setDeviceType(t.getDeviceType());
                zgdMonitor.setType(type);
                // One remote channel query is made per device, after the device list call.
                Object channelNo = YsyUtil.getChannelNo(ysyToken.accessToken, t.getDeviceSerial());
                JSONArray objects = JSONUtil.parseArray(channelNo);
                // The address joins one live entry per channel, separated by commas. For example,
                // serial ABC with 3 channels gives
                // <prefix>ABC/1.hd.live,<prefix>ABC/2.hd.live,<prefix>ABC/3.hd.live. With zero
                // channels the address is only the prefix.
                Integer channelCount = objects==null?null:objects.size();
                if(channelCount!=null){
                    for(Integer i=0;i<channelCount;i++){
                        if(i==channelCount-1){
                            url.append(t.getDeviceSerial()+"/"+(i+1)+".hd.live");
                            continue;
                        }
                        url.append(t.getDeviceSerial()+"/"+(i+1)+".hd.live,").append(ezopenPrefix);
                    }
                }
                zgdMonitor.setAddress(url.toString());
                zgdMonitorList.add(zgdMonitor);
            }
        }
        // All the rows collected above are saved in one batch. Rows with an id are updated and the
        // others are inserted.
        return this.saveOrUpdateBatch(zgdMonitorList);
    }

    /**
     * A null or empty type returns rows of every type. Rows are ordered with the most recently
     * updated first.
     */
    @Override
    public List<ZgdMonitor> getList(String type) {
        LambdaQueryWrapper<ZgdMonitor> queryWrapper=new LambdaQueryWrapper();
        if(StrUtil.isNotEmpty(type)){
            queryWrapper.eq(ZgdMonitor::getType,type);
        }
        queryWrapper.orderByDesc(ZgdMonitor::getUpdateTime);
        return zgdMonitorMapper.selectList(queryWrapper);
    }

    /**
     * One task is built per stored row of the given type. Each result carries the row's code, name
     * and preview URL. A task whose response code is not "0" still adds a DTO with empty fields,
     * while a task that throws adds nothing. If invokeAll itself is interrupted, the list returned
     * is empty.
     */
    @Override
    public Result getHikCameraUrlList(String type) {
        List<ZgdMonitor> zgdMonitors = zgdMonitorMapper.selectList(new LambdaQueryWrapper<ZgdMonitor>().eq(ZgdMonitor::getType, type));
        List<HkMonitorDTO> list = new ArrayList<>();

        /*
            异步调用部分
         */
        Collection<MonitorCallable> callables = Lists.newArrayList();
        for (int i = 0; i < zgdMonitors.size(); i ++){
            ZgdMonitor zgdMonitor = zgdMonitors.get(i);
            callables.add(new MonitorCallable(zgdMonitor));
        }
        try {
            // invokeAll returns only after every task has finished, and futures come back in input
            // order. A failed task is logged and skipped, and the remaining ones are still collected.
            List<Future<HkMonitorDTO>> futures = pools.invokeAll(callables);
            for (Future<HkMonitorDTO> future : futures) {
                try {
                    HkMonitorDTO dto = future.get(2, TimeUnit.SECONDS);
                    list.add(dto);
                } catch (Exception e) {
                    LOGGER.error("获取视频流地址异常", e);
                }
            }
        } catch (Exception e){
            LOGGER.error("获取视频流地址异常", e);
        }
        return Result.success(list);
    }

    /**
     * Builds the request body once when the task is created, so call() only sends it. It is an
     * inner class, so each task holds a reference to the enclosing service.
     */
    class MonitorCallable implements Callable<HkMonitorDTO> {

        private ZgdMonitor zgdMonitor;

        final String ARTEMIS_PATH = "/artemis";
        final String previewURLsApi= "/artemis/api/video/v1/cameras/previewURLs";
        /**
         * Maps the scheme to the API path, which is the form ArtemisHttpUtil expects.
         */
        Map<String, String> path = new HashMap<String, String>(2) {
            {
                put("https://", previewURLsApi);
            }
        };
        String contentType = "application/json";
        private String body;

        public MonitorCallable(ZgdMonitor zgdMonitor){
            this.zgdMonitor = zgdMonitor;
            initParam(zgdMonitor);
        }

        private void initParam(ZgdMonitor zgdMonitor) {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("streamType", 0);
            // Types "1" and "0" ask for a ws stream and every other type asks for hls. For
            // example, type "2" sends protocol hls.
            if("1".equals(zgdMonitor.getType())||"0".equals(zgdMonitor.getType())){
                jsonBody.put("protocol", "ws");
            }else {
                jsonBody.put("protocol", "hls");
            }
            jsonBody.put("transmode", 1);
            jsonBody.put("cameraIndexCode", zgdMonitor.getCode());
            body = jsonBody.toJSONString();
        }

        /**
         * A response code other than "0" returns a DTO with every field null. A response that
         * cannot be parsed, or that has code "0" but no data, throws instead, and the caller then
         * logs and skips that task.
         */
        @Override
        public HkMonitorDTO call() throws Exception {
            HkMonitorDTO hkMonitorDTO = new HkMonitorDTO();
            String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, contentType, null);
            JSONObject jsonObject = JSONObject.parseObject(result);
            if("0".equals(jsonObject.getString("code"))){
                JSONObject data = jsonObject.getJSONObject("data");
                String url = data.getString("url");
                hkMonitorDTO.setCode(zgdMonitor.getCode());
                hkMonitorDTO.setName(zgdMonitor.getName());
                hkMonitorDTO.setUrl(url);
            }
            return hkMonitorDTO;
        }
    }


    /**
     * Returns only type 2 rows, filtered by a name substring when a keyword has text and ordered
     * by orderIndex. Each row becomes a ZgdMonitorResDTO with its bound station and its files
     * attached.
     */
    @Override
    public Result getWaterLogMonitorPage(Page page, String keyWord) {
        LambdaQueryWrapper<ZgdMonitor> wrapper= new LambdaQueryWrapper();
        wrapper.eq(ZgdMonitor::getType, 2);
        if(StringUtils.hasText(keyWord)){
            wrapper.like(ZgdMonitor::getName, keyWord);
        }
        wrapper.orderByAsc(ZgdMonitor::getOrderIndex);
        IPage<ZgdMonitor> pageList = this.page(page, wrapper);
        // A new Page is built because the record type changes. Total, current and size are copied
        // so that paging stays the same as in the query.
        Page<ZgdMonitorResDTO> result = new Page();
        result.setTotal(pageList.getTotal());
        result.setCurrent(pageList.getCurrent());
        result.setSize(pageList.getSize());
        List<ZgdMonitorResDTO> record = Lists.newArrayList();
        for(ZgdMonitor g : pageList.getRecords()){
            ZgdMonitorResDTO dto = new ZgdMonitorResDTO();
            BeanUtils.copyProperties(g, dto);
            if(g.getBelongWaterLogId() != null){
                // One extra query runs per row that has a station id. If the station is missing,
                // waterLog is left unset.
                WaterlogMonitoringStation station = waterlogMonitoringStationService.getBaseMapper().selectById(g.getBelongWaterLogId());
                if(station != null){
                    WaterlogMonitoringDetailDTO res = new WaterlogMonitoringDetailDTO();
                    BeanUtils.copyProperties(station, res);
                    dto.setWaterLog(res);
                }
            }
            if(StringUtils.hasText(g.getFileIds())){
                // The ids are comma-separated. For example, "12,15" selects files 12 and 15 in one
                // batch query, and ids with no matching file are simply absent from the result.
                List<String> fileIds = Arrays.asList(g.getFileIds().split(","));
                if(CollectionUtil.isNotEmpty(fileIds)){
                    List<HsFile> file = fileService.getBaseMapper().selectBatchIds(fileIds);
                    List<HsFileDTO> fileDTOS = Lists.newArrayList();
                    if(CollectionUtil.isNotEmpty(file)){
                        for(HsFile f : file){
                            // Only the in-memory entity is changed, and it is not saved here. For
                            // example, prefix P and address a/b.png give Pa/b.png.
                            f.setAddress(zgdFileurlPrefix + f.getAddress());
                            HsFileDTO dtoFile = new HsFileDTO();
                            BeanUtils.copyProperties(f, dtoFile);
                            fileDTOS.add(dtoFile);
                        }
                    }
                    dto.setFiles(fileDTOS);
                }
            }
            record.add(dto);
        }
        result.setRecords(record);
        return Result.success(result);
    }

    /**
     * A request without an id is a create. It is rejected if any row already has its code, or if
     * any row is already bound to its station. A request with an id must match an existing row.
     * Its code and its station are checked for duplicates only when they differ from the stored
     * values, and Objects.equals lets a null station compare equal to a null station.
     */
    @Override
    public Result saveOrUpdateMonitor(ZgdMonitor req) {
        if(req.getId() == null){
            if(this.getBaseMapper().selectCount(new LambdaQueryWrapper<ZgdMonitor>().eq(ZgdMonitor::getCode, req.getCode()))>0){
                return Result.fail("编码重复");
            }
            if(this.getBaseMapper().selectCount(new LambdaQueryWrapper<ZgdMonitor>().eq(ZgdMonitor::getBelongWaterLogId, req.getBelongWaterLogId()))>0){
                return Result.fail("所选监测站已绑定视频");
            }
        }else{
            ZgdMonitor monitor = baseMapper.selectById(req.getId());
            if(monitor == null){
                return Result.fail("监控设备不存在");
            }
            if(!req.getCode().equals(monitor.getCode())){
                if(this.getBaseMapper().selectCount(new LambdaQueryWrapper<ZgdMonitor>().eq(ZgdMonitor::getCode, req.getCode()))>0){
                    return Result.fail("编码重复");
                }
            }
            if(!Objects.equals(req.getBelongWaterLogId(), monitor.getBelongWaterLogId())){
                if(this.getBaseMapper().selectCount(new LambdaQueryWrapper<ZgdMonitor>().eq(ZgdMonitor::getBelongWaterLogId, req.getBelongWaterLogId()))>0){
                    return Result.fail("所选监测站已绑定视频");
                }
            }
        }
        // Inserts when the id is null and otherwise updates by id.
        this.saveOrUpdate(req);
        return Result.success("新增或修改成功");
    }

    /**
     * Sends a PTZ control request for the camera code and ignores the response, so a failure
     * reported by the API is not returned to the caller. fastjson leaves null parameters out of
     * the body by default, so a null presetIndex is simply not sent.
     */
    @Override
    public void videoControl(String code, Integer action, String command, Integer speed, Integer presetIndex){
        String ARTEMIS_PATH = "/artemis";
        String previewURLsApi= "/artemis/api/video/v1/ptzs/controlling";
        Map<String, String> path = new HashMap<String, String>(2) {
            {
                put("https://", previewURLsApi);
            }
        };
        String contentType = "application/json";
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("cameraIndexCode", code);
        jsonBody.put("action", action);
        jsonBody.put("command", command);
        jsonBody.put("speed", speed);
        jsonBody.put("presetIndex", presetIndex);
        String body = jsonBody.toJSONString();
        ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, contentType, null);
    }

    /**
     * Finds the station by code, then the camera of the given type bound to that station. A
     * missing station gives a failed result. A station with no camera gives a success whose
     * payload is a message string rather than a DTO, so callers must handle both shapes.
     */
    @Override
    public Result getHikCameraUrl(String type, String stationCode) {
        WaterlogMonitoringStation station = waterlogMonitoringStationService.getBaseMapper().selectOne(new LambdaQueryWrapper<WaterlogMonitoringStation>().eq(WaterlogMonitoringStation::getCode, stationCode));
        if (station == null){
            return Result.fail("设备不存在");
        }
        // selectOne throws if several rows match. saveOrUpdateMonitor keeps a station bound to at
        // most one row.
        ZgdMonitor ZgdMonitors = zgdMonitorMapper.selectOne(new LambdaQueryWrapper<ZgdMonitor>().eq(ZgdMonitor::getType, type)
                .eq(ZgdMonitor::getBelongWaterLogId, station.getId()));
        if(ZgdMonitors == null){
            return Result.success("该设备无对应监控");
        }
        String ARTEMIS_PATH = "/artemis";
        String previewURLsApi= "/artemis/api/video/v1/cameras/previewURLs";
        Map<String, String> path = new HashMap<String, String>(2) {
            {
                put("https://", previewURLsApi);
            }
        };
        String contentType = "application/json";
        JSONObject jsonBody = new JSONObject();
        jsonBody.put("streamType", 0);
        // This path always asks for hls, whatever the type, unlike MonitorCallable.
        jsonBody.put("protocol", "hls");
        jsonBody.put("transmode", 1);
        jsonBody.put("cameraIndexCode", ZgdMonitors.getCode());
        String body = jsonBody.toJSONString();
        String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, contentType, null);
        JSONObject jsonObject = JSONObject.parseObject(result);

        HkMonitorDTO hkMonitorDTO = new HkMonitorDTO();
        // Any other code still returns success, with an empty DTO.
        if("0".equals(jsonObject.getString("code"))){
            JSONObject data = jsonObject.getJSONObject("data");
            String url = data.getString("url");
            hkMonitorDTO.setCode(ZgdMonitors.getCode());
            hkMonitorDTO.setName(ZgdMonitors.getName());
            hkMonitorDTO.setUrl(url);
        }
        return Result.success(hkMonitorDTO);
    }

    /**
     * Fetches the full camera list first, so a failed fetch throws before any row changes. Each
     * fetched camera is saved, taking over the id of the stored type 2 row with the same code so
     * that the row is updated rather than duplicated. Stored rows whose update time stays before
     * now are then deleted, and now is recorded in Redis.
     */
    @Override
    public Result synchronization() {
        // Taken before any save, to the whole second as update_time is stored, so that the cleanup
        // below removes only type-2 rows whose update time is still earlier than this instant.
        LocalDateTime now = LocalDateTime.now().withNano(0);
        List<ZgdMonitor> hikList = getAllInIsc();
        List<ZgdMonitor> allMonitor = this.list(new LambdaQueryWrapper<ZgdMonitor>().eq(ZgdMonitor::getType, 2));
        // Collectors.toMap throws IllegalStateException if two stored type 2 rows share a code.
        Map<String, ZgdMonitor> monitorMap = allMonitor.stream().collect(Collectors.toMap(ZgdMonitor::getCode, ZgdMonitor -> ZgdMonitor));
        for(ZgdMonitor g : hikList){
            if(monitorMap.get(g.getCode()) != null){
                ZgdMonitor monitorExist = monitorMap.get(g.getCode());
                // For example, fetched code C1 matching stored row 42 gets id 42, so the save
                // updates row 42. A camera with no match keeps a null id and is inserted.
                g.setId(monitorExist.getId());
                this.saveOrUpdate(g);
            }
            this.saveOrUpdate(g);
        }
        // The ids are collected first so that every stale row is deleted in one call, and the
        // delete is skipped when there are none.
        List<ZgdMonitor> monitorRemove = this.getBaseMapper().selectList(new LambdaQueryWrapper<ZgdMonitor>().lt(ZgdMonitor::getUpdateTime, now).eq(ZgdMonitor::getType, 2));
        List<Integer> idsRemove= monitorRemove.stream().map(e -> e.getId()).collect(Collectors.toList());
        if(CollectionUtil.isNotEmpty(idsRemove)){
            this.removeByIds(idsRemove);
        }
        // The key is set with no expiry, so it holds the latest sync time until the next sync
        // overwrites it.
        redisTemplate.opsForValue().set("lastVideoSynchronization", now);
        return Result.success("同步成功");
    }

    @Override
    public Result getLastUpdate() {
        // Returns null as the payload if no sync has been recorded yet.
        return Result.success(redisTemplate.opsForValue().get("lastVideoSynchronization"));
    }

    /**
     * Maps each camera in the list to an unsaved row. Each row takes its code, name, coordinates
     * and install location from the response, and every row gets status "1" and type "2".
     */
    private List<ZgdMonitor> getAllInIsc(){
        List<ZgdMonitor> allMonitor = Lists.newArrayList();
        String ARTEMIS_PATH = "/artemis";
        String previewURLsApi= "/artemis/api/resource/v1/cameras";
        Map<String, String> path = new HashMap<String, String>(2) {
            {
                put("https://", previewURLsApi);
            }
        };
        String contentType = "application/json";
        JSONObject jsonBody = new JSONObject();
        // Pages of size 300 are requested until the total is reached or a short page comes back.
        int pageNo = 1;
        while (true) {
            // The same body object is reused, and only pageNo changes from one request to the
            // next.
            jsonBody.put("pageNo", pageNo);
            jsonBody.put("pageSize", "300");
            String body = jsonBody.toJSONString();
            String result = ArtemisHttpUtil.doPostStringArtemis(path, body, null, null, contentType, null);
            JSONObject jsonObject = JSONObject.parseObject(result);
            // Any other code stops the sync before anything is saved or removed.
            if(!"0".equals(jsonObject.getString("code"))){
                throw new UnifiedException("获取监控列表失败");
            }
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray array = JSONUtil.parseArray(data.get("list").toString()) ;
            for(int i = 0; i < array.size(); i ++){
                ZgdMonitor monitor = new ZgdMonitor();
                cn.hutool.json.JSONObject object = array.getJSONObject(i);
                monitor.setCode(object.getStr("cameraIndexCode"));
                monitor.setName(object.getStr("cameraName"));
                monitor.setStatus(object.getStr("status"));
                monitor.setLatitude(object.getStr("latitude"));
                monitor.setLongitude(object.getStr("longitude"));
                monitor.setLocation(object.getStr("installLocation"));
                monitor.setStatus("1");
                monitor.setType("2");
                allMonitor.add(monitor);
            }
            // For example, a total of 650 gives pages of 300, 300 and 50, and the short third page
            // ends the loop. A total of 600 stops after page 2 because 600 has reached the total,
            // so no empty third page is requested.
            if(array.size() < 300 || allMonitor.size() >= data.getIntValue("total")){
                break;
            }
            pageNo++;
        }
        return allMonitor;
    }
}
