/*
 * Computes drainage-network statistics from HsLine and HsPoint rows and from station counts.
 * Lengths are summed in Java from the string lineLength field, skipping blank values, then divided
 * by 1000 and formatted with DoubleUtils.fixStringNumber using precision argument 2. getBasicCount
 * returns network totals, while the three analyze methods group lines by texture, by ds range or
 * by age bucket and return one name/value pair per group.
 */
package com.valdanix.zgd.basic.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.api.dto.enums.NodePropertyEnum;
import com.valdanix.zgd.basic.api.dto.enums.WsYsEnum;
import com.valdanix.zgd.basic.api.dto.response.DrainWaterPropertyDTO;
import com.valdanix.zgd.basic.api.dto.response.NameValueDTO;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.dao.entity.HsPoint;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.HsWaterFlowStationService;
import com.valdanix.zgd.basic.service.HsWaterLevelStationService;
import com.valdanix.zgd.basic.service.OverAllStatisService;
import com.valdanix.zgd.common.api.Result;
import com.valdanix.zgd.common.utils.DoubleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class OverAllStatisServiceImpl implements OverAllStatisService {

    @Resource
    private HsLineService hsLineService;

    @Resource
    private HsWaterLevelStationService hsWaterLevelStationService;

    @Resource
    private HsWaterFlowStationService hsWaterFlowStationService;

    @Resource
    private HsPointService hsPointService;
    @Override
    public DrainWaterPropertyDTO getBasicCount() {
        // Defaults are set first so the DTO is fully populated; each one is overwritten by the
        // queries below.
        DrainWaterPropertyDTO dto = new DrainWaterPropertyDTO();
        dto.setYLength("0.0");
        dto.setWLength("0.0");
        dto.setWaterLevelCount(0);
        dto.setWaterFlowCount(0);
        dto.setManholeCount(0);
        dto.setBiziCount(0);
        //雨水管线总长度
        List<HsLine> ylines = hsLineService.list(new LambdaQueryWrapper<HsLine>().eq(HsLine::getNetType, WsYsEnum.YS.getName()));
        // Blank lengths are skipped; a non-blank, non-numeric length makes Double.valueOf throw
        // NumberFormatException and fails the whole call. E.g. lengths "1200", "" and "800.5" sum
        // to 2000.5, which is 2.0005 before formatting.
        double ysl = ylines.stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
        String yls = DoubleUtils.fixStringNumber(ysl / 1000, 2);
        dto.setYLength(yls);
        //污水管线总长度
        List<HsLine> lines = hsLineService.list(new LambdaQueryWrapper<HsLine>().eq(HsLine::getNetType, WsYsEnum.WS.getName()));
        // Same summation, restricted to lines whose netType equals the WS enum name.
        double wsl = lines.stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
        String wls = DoubleUtils.fixStringNumber(wsl / 1000, 2);
        dto.setWLength(wls);
        //液位仪数量
        int yewei = hsWaterLevelStationService.count();
        dto.setWaterLevelCount(yewei);
        //流量计
        int flow = hsWaterFlowStationService.count();
        dto.setWaterFlowCount(flow);
        //管井数量
        int manhole = hsPointService.count(new LambdaQueryWrapper<HsPoint>().isNotNull(HsPoint::getNodeProperty).and(e->e.eq(HsPoint::getNodeProperty,NodePropertyEnum.WJ.getName()).or().eq(HsPoint::getNodeProperty,NodePropertyEnum.PJ.getName()).or().eq(HsPoint::getNodeProperty,NodePropertyEnum.XWJ.getName()).or().eq(HsPoint::getNodeProperty,NodePropertyEnum.XYJ.getName()).or().eq(HsPoint::getNodeProperty,NodePropertyEnum.YJ.getName())));
        // The count above covers points whose nodeProperty equals any of the five NodePropertyEnum
        // names WJ, PJ, XWJ, XYJ and YJ; the OR chain is wrapped in and(...) so the isNotNull
        // condition applies to all of them.
        dto.setManholeCount(manhole);
        //篦子数量
        int bizi = hsPointService.count(new LambdaQueryWrapper<HsPoint>().isNotNull(HsPoint::getNodeProperty).and(e->e.eq(HsPoint::getNodeProperty,NodePropertyEnum.WB.getName()).or().eq(HsPoint::getNodeProperty,NodePropertyEnum.YB.getName())));
        // Counted the same way over the two names WB and YB.
        dto.setBiziCount(bizi);
        return dto;
    }

    @Override
    public Result tubAnalyze() {
        ArrayList<NameValueDTO> res = new ArrayList<>();
        List<HsLine> lines = hsLineService.list(new LambdaQueryWrapper<HsLine>().isNotNull(HsLine::getLineTexture));
        // Lines with a null texture are excluded by the query; groupingBy yields one entry per
        // distinct texture in HashMap key order, so the response is not sorted.
        Map<String, List<HsLine>> textMap = lines.stream().collect(Collectors.groupingBy(e -> e.getLineTexture()));
        for (String key : textMap.keySet()) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(key);
            // The placeholder "0" is replaced below; a group whose lengths are all blank sums to
            // 0.0.
            dto.setValue("0");
            double ll = textMap.get(key).stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
            dto.setValue(DoubleUtils.fixStringNumber(ll/1000,2));
            res.add(dto);
        }
        return Result.success(res);
    }

    @Override
    public Result<List<NameValueDTO>> pipeDAnalyze() {
        ArrayList<NameValueDTO> res = new ArrayList<>();
        // Lines with a null ds are excluded by the query. All four ranges are seeded beforehand,
        // so each range appears in the result even when it has no lines.
        List<HsLine> lines = hsLineService.list(new LambdaQueryWrapper<HsLine>().isNotNull(HsLine::getDs));
        Map<String, List<HsLine>>   textMap = new HashMap<>();
        textMap.put("X<=100",new ArrayList<>());
        textMap.put("100<X<=300",new ArrayList<>());
        textMap.put("300<X<=600",new ArrayList<>());
        textMap.put("X>600",new ArrayList<>());

        for (HsLine line : lines) {
            int ds = 0;
            // ds must be an integer string. Any value parseInt rejects, such as "300.5" or "abc",
            // leaves ds at 0, so the line lands in X<=100, as zero and negative values do.
            try {
                 ds = Integer.parseInt(line.getDs());
            }catch (Exception e){

            }
            // Ranges include their upper bound: 100 goes to X<=100, 300 to 100<X<=300, 600 to
            // 300<X<=600 and 601 to X>600.
            if (ds <= 100){
                textMap.get("X<=100").add(line);
            }else if (ds > 100 && ds<=300){
                textMap.get("100<X<=300").add(line);
            }else if (ds > 300 && ds <= 600){
                textMap.get("300<X<=600").add(line);
            }else if (ds > 600){
                textMap.get("X>600").add(line);
            }
        }
        // Keys come out in HashMap order, so this code does not fix the order of the ranges in the
        // response.
        for (String key : textMap.keySet()) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(key);
            dto.setValue("0");
            double ll = textMap.get(key).stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
            dto.setValue(DoubleUtils.fixStringNumber(ll/1000,2));
            res.add(dto);
        }
        return Result.success(res);
    }

    @Override
    public Result<List<NameValueDTO>> lineAgeAnalyze() {
        ArrayList<NameValueDTO> res = new ArrayList<>();
        // All lines are loaded, including those with no recorded age.
        List<HsLine> lines = hsLineService.list();
        Map<String, List<HsLine>>   textMap = new HashMap<>();
        textMap.put("5年以内",new ArrayList<>());
        textMap.put("5-10年",new ArrayList<>());
        textMap.put("10-20年",new ArrayList<>());
        textMap.put("20-30年",new ArrayList<>());
        textMap.put("30年以上",new ArrayList<>());

        for (HsLine line : lines) {
            // A null lineAge is treated as 15, so such lines are counted in 10-20年.
            int age = 15;
            if (null!=line.getLineAge()){
                age = line.getLineAge();
            }
            // Buckets include their lower bound: 4 falls in 5年以内, 5 in 5-10年, 20 in 20-30年, and 30
            // or more reaches the last branch, 30年以上.
            if (age < 5){
                textMap.get("5年以内").add(line);
            }else if (age >= 5 && age<10){
                textMap.get("5-10年").add(line);
            }else if (age >= 10 && age < 20){
                textMap.get("10-20年").add(line);
            }else if (age >= 20 && age < 30){
                textMap.get("20-30年").add(line);
            }else if (age >=20){
                textMap.get("30年以上").add(line);
            }
        }
        // All five labels are seeded beforehand, so each label is returned; an empty bucket has a
        // summed value of 0.
        for (String key : textMap.keySet()) {
            NameValueDTO dto = new NameValueDTO();
            dto.setName(key);
            dto.setValue("0");
            double ll = textMap.get(key).stream().filter(e -> StrUtil.isNotBlank(e.getLineLength())).collect(Collectors.summingDouble(e -> Double.valueOf(e.getLineLength())));
            dto.setValue(DoubleUtils.fixStringNumber(ll/1000,2));
            res.add(dto);
        }
        return Result.success(res);
    }
}
