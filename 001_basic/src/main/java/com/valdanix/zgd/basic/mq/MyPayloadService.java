/*
 * Handles one device report on its own thread: the topic and payload are resolved into JSON, and
 * only successful reports of message type 2 are stored. The device code picks the path. A code
 * found in the water-quality station table goes to the quality branch, and any other code goes to
 * the flow branch. A code with no matching station of that kind is dropped. Each branch saves
 * every raw reading, then merges readings that share a monitor time into one row per station and
 * time, inserting or updating that row. Finally it copies the station's newest row onto the
 * station record.
 */
package com.valdanix.zgd.basic.mq;

import cn.hutool.json.JSONObject;

import com.alibaba.fastjson.JSONArray;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.starwsn.protocol.core.Starwsn;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowRealData;
import com.valdanix.zgd.basic.dao.entity.HsWaterFlowStation;
import com.valdanix.zgd.basic.dao.entity.WaterFlowRealDataAllFactory;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealData;
import com.valdanix.zgd.basic.dao.entity.WaterQualityRealDataAllFactory;
import com.valdanix.zgd.basic.dao.entity.WaterQualityStation;
import com.valdanix.zgd.basic.dao.mapper.HsWaterFlowRealDataMapper;
import com.valdanix.zgd.basic.dao.mapper.WaterQualityRealDataMapper;
import com.valdanix.zgd.basic.service.HsWaterFlowRealDataService;
import com.valdanix.zgd.basic.service.HsWaterFlowStationService;
import com.valdanix.zgd.basic.service.WaterFlowRealDataAllFactoryService;
import com.valdanix.zgd.basic.service.WaterQualityRealDataAllFactoryService;
import com.valdanix.zgd.basic.service.WaterQualityRealDataService;
import com.valdanix.zgd.basic.service.WaterQualityStationService;
import com.valdanix.zgd.basic.util.SpringUtilsAuTo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.compress.utils.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each instance handles exactly one message, because a thread can be started only once; the MQTT
 * callback creates and starts it with new for every accepted topic.
 */
public class MyPayloadService extends Thread{
    private static final Logger log = LoggerFactory.getLogger(MyPayloadService.class);
    // Serialises the look-up and save of merged water-quality rows across message threads.
    private static final Object QUALITY_REAL_DATA_LOCK = new Object();
    /**
     * Topic and payload are assigned only in the constructor, before start, so run on the new
     * thread sees them; nothing in the class changes them afterwards.
     */
    private String topic;
    private byte[] payload;

    public MyPayloadService(String topic,byte[] payload){
        this.topic = topic;
        this.payload = payload;
    }

    @Override
    public void  run(){
        try {
            // The beans are fetched through SpringUtilsAuTo on every run because this object is
            // made with new, so Spring never injects into it.
            WaterQualityRealDataAllFactoryService waterQualityRealDataAllFactoryService = SpringUtilsAuTo.getBean(WaterQualityRealDataAllFactoryService.class);
            WaterQualityStationService waterQualityStationService = SpringUtilsAuTo.getBean(WaterQualityStationService.class);
            WaterFlowRealDataAllFactoryService waterFlowRealDataAllFactoryService = SpringUtilsAuTo.getBean(WaterFlowRealDataAllFactoryService.class);
            HsWaterFlowStationService waterFlowStationService = SpringUtilsAuTo.getBean(HsWaterFlowStationService.class);
            HsWaterFlowRealDataService waterFlowRealDataService = SpringUtilsAuTo.getBean(HsWaterFlowRealDataService.class);
            WaterQualityRealDataService waterQualityRealDataService = SpringUtilsAuTo.getBean(WaterQualityRealDataService.class);
            WaterQualityRealDataMapper waterQualityRealDataMapper = SpringUtilsAuTo.getBean(WaterQualityRealDataMapper.class);
            HsWaterFlowRealDataMapper waterFlowRealDataMapper = SpringUtilsAuTo.getBean(HsWaterFlowRealDataMapper.class);
            topic.split("/");
            // messageResolve turns the topic and raw payload into a JSON string; the rest of the
            // method reads its status, msgType, snCode and msg keys.
            String message = Starwsn.messageResolve(topic, payload);
            System.out.println(JsonFormatUtil.formatJson(message));

            // The formatted string, not the raw one, is what gets parsed below, so formatJson has
            // to return valid JSON or the constructor throws into the outer catch.
            String result = JsonFormatUtil.formatJson(message);

            JSONObject jsonResult = new JSONObject(result);
            // Only a report with status "success" and msgType "2" is stored; anything else ends
            // the thread without writing. A missing status or msgType key makes get return null,
            // and toString then throws into the outer catch.
            if("success".equals(jsonResult.get("status").toString()) && "2".equals(jsonResult.get("msgType").toString())){
                // snCode is matched against station codes, so a device is only recognised when its
                // code equals a station's code exactly.
                String code =jsonResult.get("snCode").toString();
                // 设备编号即站点编号：水质站表中有此编号的为水质监测设备，否则按流量监测设备处理
                boolean qualityDevice = waterQualityStationService.count(new LambdaQueryWrapper<WaterQualityStation>().eq(WaterQualityStation::getCode, code)) > 0;
                // 水质监测设备
                if(qualityDevice){
                    WaterQualityStation station = waterQualityStationService.getBaseMapper().selectOne(new LambdaQueryWrapper<WaterQualityStation>().eq(WaterQualityStation::getCode, code));
                    // A null station ends the thread before any reading of this message is saved.
                    if(station == null){
                        return;
                    }
                    // msg must be a JSON array whose elements each carry monitorTime, monitorName,
                    // monitorData and dataUnit; a missing key throws on toString and ends the
                    // thread before saveBatch.
                    JSONArray jsonArray = JSONArray.parseArray(jsonResult.get("msg").toString());
                    List<WaterQualityRealDataAllFactory> datas = Lists.newArrayList();
                    for (int i = 0;i < jsonArray.size();i ++){
                        WaterQualityRealDataAllFactory data = new WaterQualityRealDataAllFactory();
                        // dataTime keeps the reported text, while dataTimeLong below holds the
                        // parsed epoch milliseconds used for grouping.
                        data.setDataTime(jsonArray.getJSONObject(i).get("monitorTime").toString());
                        log.info("水质数据时间data:" + jsonArray.getJSONObject(i).get("monitorTime").toString());
                        // The pattern stops at whole seconds, so every parsed timestamp is a
                        // multiple of 1000 ms, which keeps the format-and-parse round trip further
                        // down exact.
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Long timeLong = 0L;    //监测时间的毫秒时间戳

                        try {
                            Date date = df.parse(jsonArray.getJSONObject(i).get("monitorTime").toString());
                            timeLong = date.getTime();
                        } catch (Exception e) {
                            log.error("时间转化失败:{}" ,jsonArray.getJSONObject(i).get("monitorTime").toString());
                            // One unparsable time returns from run before saveBatch, so none of
                            // this message's readings are stored, not even the ones already
                            // parsed.
                            return;
                        }

                        data.setDataTimeLong(timeLong);
                        // Station id and code come from the looked-up station record, not from the
                        // message itself.
                        data.setStationId(station.getId());
                        data.setStationCode(station.getCode());
                        data.setMonitorName(jsonArray.getJSONObject(i).get("monitorName").toString());
                        data.setMonitorData(jsonArray.getJSONObject(i).get("monitorData").toString());
                        data.setDataUnit(jsonArray.getJSONObject(i).get("dataUnit").toString());
                        datas.add(data);
                    }
                    // Every raw reading is stored before any merging, so the raw table also keeps
                    // readings whose names the merge below does not recognise.
                    waterQualityRealDataAllFactoryService.saveBatch(datas);
                    List<WaterQualityRealData> realData = Lists.newArrayList();
                    // Readings are grouped by millisecond time. For example, a 浊度 reading and a
                    // COD reading with the same monitorTime land in one list and become one merged
                    // row with turbidity and cod both set.
                    Map<Long, List<WaterQualityRealDataAllFactory>> datasMap = datas.stream().collect(Collectors.groupingBy(WaterQualityRealDataAllFactory::getDataTimeLong));
                    DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Holding the lock from look-up to save stops two message threads for the same
                    // station and time from both finding no row and both inserting one.
                    synchronized (QUALITY_REAL_DATA_LOCK) {
                    for (Long keyLong : datasMap.keySet()) {
                        // The key is turned back into text and then into a LocalDateTime in the
                        // default time zone; with whole-second times this yields the same
                        // wall-clock time that was parsed.
                        String key = sdf.format(new Date(keyLong));
                        WaterQualityRealData waterQualityRealData = new WaterQualityRealData();
                        List<WaterQualityRealDataAllFactory> list = datasMap.get(keyLong);
                        Integer stationId = list.get(0).getStationId();
                        // An existing row for the same time and station is reused, so it gets
                        // updated and any field this message does not carry keeps its stored
                        // value.
                        WaterQualityRealData dataExist = waterQualityRealDataService.getBaseMapper().selectOne(new LambdaQueryWrapper<WaterQualityRealData>()
                                        .eq(WaterQualityRealData::getDataTime, LocalDateTime.parse(key, df))
                                        .eq(WaterQualityRealData::getStationId, stationId)
                        );
                        if (dataExist != null) {
                            waterQualityRealData = dataExist;
                        }

                        waterQualityRealData.setDataTime(LocalDateTime.parse(key, df));
                        // Names are matched exactly and other names are ignored. When two readings
                        // in one group share a name, the later one in the list wins. Time and
                        // station are set from every reading, but all readings in a group share
                        // both.
                        for (WaterQualityRealDataAllFactory factory : list) {
                            if ("浊度".equals(factory.getMonitorName()))
                            {
                                waterQualityRealData.setTurbidity(factory.getMonitorData());
                            }
                            if ("COD".equals(factory.getMonitorName()))
                            {
                                waterQualityRealData.setCod(factory.getMonitorData());
                            }
                            if ("液位高度".equals(factory.getMonitorName()))
                            {
                                waterQualityRealData.setLevel(factory.getMonitorData());
                            }
                            if ("电导率".equals(factory.getMonitorName()))
                            {
                                waterQualityRealData.setConductivity(factory.getMonitorData());
                            }
                            waterQualityRealData.setDataTimeLong(factory.getDataTimeLong());
                            waterQualityRealData.setStationId(factory.getStationId());
                        }
                        // A row is dropped only when all four fields are unset; a reused row that
                        // already has any stored value is saved again even if this message added
                        // nothing to it.
                        if (waterQualityRealData.getTurbidity() == null && waterQualityRealData.getCod() == null && waterQualityRealData.getLevel() == null && waterQualityRealData.getConductivity() == null) {
                            continue;
                        }
                        realData.add(waterQualityRealData);
                    }
                    // saveOrUpdateBatch inserts merged rows that have no primary key yet and
                    // updates the reused rows.
                    waterQualityRealDataService.saveOrUpdateBatch(realData);
                    }
                    // The newest row of this message's station. Only COD, turbidity and time are
                    // copied.
                    WaterQualityRealData lastData = waterQualityRealDataMapper.selectLastOne(station.getId());
                    if(lastData != null){
                        // The station is reloaded by the newest row's station id before its
                        // summary fields are overwritten; if that select returns null, the setters
                        // throw into the outer catch after the merged rows are already saved.
                        WaterQualityStation station1 = waterQualityStationService.getBaseMapper().selectById(lastData.getStationId());
                        station1.setLastCod(lastData.getCod());
                        station1.setLastTurbidity(lastData.getTurbidity());
                        station1.setLastDataTime(lastData.getDataTime());
                        waterQualityStationService.saveOrUpdate(station1);
                    }
                }
                // 流量监测设备
                if(!qualityDevice){
                    // Reached only for codes absent from the water-quality table; a code with no
                    // flow station either ends the thread without saving anything.
                    HsWaterFlowStation station = waterFlowStationService.getBaseMapper().selectOne(new LambdaQueryWrapper<HsWaterFlowStation>().eq(HsWaterFlowStation::getCode, code));
                    if(station == null){
                        return;
                    }
                    // Uses the same reading format as the quality branch: monitorTime,
                    // monitorName, monitorData and dataUnit in each element.
                    JSONArray jsonArray = JSONArray.parseArray(jsonResult.get("msg").toString());
                    List<WaterFlowRealDataAllFactory> datas = Lists.newArrayList();
                    for (int i = 0;i < jsonArray.size();i ++){
                        WaterFlowRealDataAllFactory data = new WaterFlowRealDataAllFactory();
                        data.setDataTime(jsonArray.getJSONObject(i).get("monitorTime").toString());
                        log.info("流量数据时间data:"+jsonArray.getJSONObject(i).get("monitorTime").toString());
                        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Long timeLong = 0L;    //监测时间的毫秒时间戳

                        try {
                            Date date = df.parse(jsonArray.getJSONObject(i).get("monitorTime").toString());
                            timeLong = date.getTime();
                        } catch (Exception e) {
                            log.error("时间转化失败:{}" ,jsonArray.getJSONObject(i).get("monitorTime").toString());
                            // As in the quality branch, one bad time discards the whole message
                            // before anything is saved.
                            return;
                        }

                        data.setDataTimeLong(timeLong);
                        data.setStationId(station.getId());
                        data.setStationCode(station.getCode());
                        data.setMonitorName(jsonArray.getJSONObject(i).get("monitorName").toString());
                        data.setMonitorData(jsonArray.getJSONObject(i).get("monitorData").toString());
                        data.setDataUnit(jsonArray.getJSONObject(i).get("dataUnit").toString());
                        datas.add(data);
                    }
                    // Raw flow readings are stored before merging, including names the merge does
                    // not map.
                    waterFlowRealDataAllFactoryService.saveBatch(datas);
                    List<HsWaterFlowRealData> realData = Lists.newArrayList();
                    Map<Long, List<WaterFlowRealDataAllFactory>> datasMap = datas.stream().collect(Collectors.groupingBy(WaterFlowRealDataAllFactory::getDataTimeLong));
                    DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // This merge loop runs without QUALITY_REAL_DATA_LOCK, so look-ups and saves
                    // from different message threads are not serialised here.
                    for(Long keyLong : datasMap.keySet()){
                        String key = sdf.format(new Date(keyLong));
                        HsWaterFlowRealData flowRealData = new HsWaterFlowRealData();
                        List<WaterFlowRealDataAllFactory> list = datasMap.get(keyLong);
                        Integer stationId = list.get(0).getStationId();
                        // An existing row for the same time and station is reused, so saving
                        // updates it and keeps fields this message does not set.
                        HsWaterFlowRealData dataExist = waterFlowRealDataService.getBaseMapper().selectOne(new LambdaQueryWrapper<HsWaterFlowRealData>()
                                .eq(HsWaterFlowRealData::getDataTime, LocalDateTime.parse(key,df))
                                .eq(HsWaterFlowRealData::getStationId, stationId)
                        );
                        if(dataExist != null){
                            flowRealData = dataExist;
                        }

                        flowRealData.setDataTime(LocalDateTime.parse(key,df));
                        // Maps 流速 to speed, 瞬时流量 to flow and 液位高度 to water level; other names are
                        // ignored, and a repeated name keeps the last value in the group.
                        for (WaterFlowRealDataAllFactory factory : list) {
                            if("流速".equals(factory.getMonitorName()))
                            {
                                flowRealData.setSpeed(factory.getMonitorData());
                            }
                            if("瞬时流量".equals(factory.getMonitorName()))
                            {
                                flowRealData.setFlow(factory.getMonitorData());
                            }
                            if("液位高度".equals(factory.getMonitorName()))
                            {
                                flowRealData.setWaterLevel(factory.getMonitorData());
                            }
                            flowRealData.setDataTimeLong(factory.getDataTimeLong());
                            flowRealData.setStationId(factory.getStationId());
                        }
                        // A row is skipped only when speed, flow and water level are all unset.
                        if(flowRealData.getSpeed() == null && flowRealData.getFlow() == null && flowRealData.getWaterLevel() == null){
                            continue;
                        }
                        realData.add(flowRealData);
                    }
                    // Inserts new merged rows and updates reused ones by their primary key.
                    waterFlowRealDataService.saveOrUpdateBatch(realData);
                    // The station's newest flow row supplies flow, speed, water level and time for
                    // the station record.
                    HsWaterFlowRealData lastData = waterFlowRealDataMapper.selectLastOne(station.getId());
                    if(lastData != null){
                        HsWaterFlowStation station1 = waterFlowStationService.getBaseMapper().selectById(lastData.getStationId());
                        station1.setLastFlow(lastData.getFlow());
                        station1.setLastSpeed(lastData.getSpeed());
                        station1.setLastWaterLevel(lastData.getWaterLevel());
                        station1.setLastDataTime(lastData.getDataTime());
                        waterFlowStationService.saveOrUpdate(station1);
                    }
                }
            }

        }catch (Exception e){
            // Any exception, such as a missing JSON key or a failed select, is printed and ends
            // this thread. Rows saved before it stay saved, and the MQTT callback is not told.
            e.printStackTrace();
        }
        return;
    }
}
