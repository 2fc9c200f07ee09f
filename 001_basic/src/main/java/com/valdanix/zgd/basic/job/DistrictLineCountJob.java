/*
 * Builds, for each district, a daily tally of pipeline length and line count in eleven
 * pipe-diameter ranges. All undeleted districts and lines are loaded once. For each district, its
 * boundary points form a polygon, and each line whose start point falls inside that polygon is
 * placed in a range by its parsed diameter. The length sums are divided by 1000 before storing.
 * The district's row is then updated if an undeleted row exists, or inserted if none does, so each
 * run overwrites the previous figures rather than adding to them.
 */
package com.valdanix.zgd.basic.job;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.valdanix.zgd.basic.dao.entity.HsDistrict;
import com.valdanix.zgd.basic.dao.entity.HsLine;
import com.valdanix.zgd.basic.dao.entity.LqDistrictLineCount;
import com.valdanix.zgd.basic.dao.entity.LqDistrictPoint;
import com.valdanix.zgd.basic.service.HsDistrictService;
import com.valdanix.zgd.basic.service.HsLineService;
import com.valdanix.zgd.basic.service.HsPointService;
import com.valdanix.zgd.basic.service.LqDistrictLineCountService;
import com.valdanix.zgd.basic.service.LqDistrictPointService;
import com.valdanix.zgd.basic.util.GeneralUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.scheduling.annotation.Scheduled;

@Component
public class DistrictLineCountJob {

    private static final Logger log = LoggerFactory.getLogger(DistrictLineCountJob.class);

    @Autowired
    private HsDistrictService districtService;
    @Autowired
    private HsPointService pointService;
    @Autowired
    private LqDistrictPointService districtPointService;
    @Autowired
    private HsLineService lineService;
    @Autowired
    private LqDistrictLineCountService districtLineCountService;

    /**
     * Spring reads this cron as second 0, minute 50, hour 0, so the job runs every day at 00:50.
     */
    @Scheduled(cron = "0 50 0 * * ?")
    public void districtLineCount(){
        log.info("-------------------开始片区管线管径统计-------------------------");
        //查询所有片区
        List<HsDistrict> districtList = districtService.getBaseMapper().selectList(new LambdaQueryWrapper<HsDistrict>().eq(HsDistrict::getDeleted, 0));
        // With no districts there is nothing to attach figures to, so the run stops before loading
        // any lines.
        if (CollUtil.isEmpty(districtList)){
            log.warn("----------------当前系统未划分片区,结束统计----------------");
            return;
        }
        //查询所有管线
        List<HsLine> lineList = lineService.list(new LambdaQueryWrapper<HsLine>().eq(HsLine::getDeleted, 0));
        // Returning here leaves every stored district row as it was from the previous run, rather
        // than resetting it to zero.
        if (CollUtil.isEmpty(lineList)){
            log.warn("----------------------当前系统无管线,结束统计-----------------");
            return;
        }
        for (HsDistrict district :  districtList) {
            // A fresh entity and fresh accumulators are made for each district, so totals never
            // carry over from one district to the next. A district with boundary points but no
            // matching lines still gets a row of zeros.
            LqDistrictLineCount districtLineCount = new LqDistrictLineCount();
            //片区id
            districtLineCount.setDistrictId(district.getId());
            //片区名称
            districtLineCount.setDistrictName(district.getDistrictName());
            //gisid
            districtLineCount.setGisId(district.getGisId());

            //各管径区间的管径累计值与管线数量
            Double lessOneHundred = 0d;
            Double lessTowHundred = 0d;
            Double lessThreeHundred = 0d;
            Double lessFourHundred = 0d;
            Double lessFiveHundred = 0d;
            Double lessSixHundred = 0d;
            Double lessSevenHundred = 0d;
            Double lessEightHundred = 0d;
            Double lessNineHundred = 0d;
            Double lessOneThousand = 0d;
            Double moreOneThousand = 0d;
            Integer lessOneHundredCount = 0;
            Integer lessTowHundredCount = 0;
            Integer lessThreeHundredCount = 0;
            Integer lessFourHundredCount = 0;
            Integer lessFiveHundredCount = 0;
            Integer lessSixHundredCount = 0;
            Integer lessSevenHundredCount = 0;
            Integer lessEightHundredCount = 0;
            Integer lessNineHundredCount = 0;
            Integer lessOneThousandCount = 0;
            Integer moreOneThousandCount = 0;

            //查询当前片区下的所有边界点
            List<LqDistrictPoint> districtPoints = districtPointService.list(new LambdaQueryWrapper<LqDistrictPoint>().eq(LqDistrictPoint::getDistrict, district.getId()).eq(LqDistrictPoint::getDeleted, 0));
            if (CollUtil.isEmpty(districtPoints)){
                log.warn("存在没有边界点的片区,跳过,片区iD为:" + district.getId());
                // A district without boundary points gets no row; the others are still counted.
                continue;
            }
            // Both lists are mapped from the same point list in the same order, so index i in each
            // refers to the same boundary point. The query requests no ordering, so the vertex
            // order is whatever the store returns.
            List<Double> pointLonList = districtPoints.stream().map(e -> e.getLongitude()).collect(Collectors.toList());
            List<Double> pointLatList = districtPoints.stream().map(e -> e.getLatitude()).collect(Collectors.toList());
            //遍历管线
            for (HsLine line : lineList) {
                // Only the start point is tested. A line without one is skipped and logged again
                // for every district.
                if (StrUtil.isBlank(line.getStartPointX()) || StrUtil.isBlank(line.getStartPointY())){
                    log.warn("管线:" + line.getCode() + "无对应管点");
                    continue;
                }
                //是否在多边形内
                boolean inPolygon = GeneralUtil.isInPolygon(Double.valueOf(line.getStartPointX()), Double.valueOf(line.getStartPointY()), pointLonList, pointLatList);
                if (!inPolygon){
                    continue;
                }
                //获取管径
                String ds = line.getDs();
                if (StrUtil.isBlank(ds)){
                    log.warn("管线:" + line.getCode() + "无管径");
                    continue;
                }
                Integer dsLength = 0;
                // A value like "600X800" has two dimensions and is counted under the larger one,
                // 800. A line whose value does not parse as integers is logged and skipped.
                try {
                    // The split is case-sensitive, so only an uppercase "X" marks a two-dimension
                    // value. For "600X800", maxDs gives 800, which falls in the 700 to 800 range.
                    // For "600x800", parseInt fails and the line is skipped. For "600X", the split
                    // drops the trailing empty part, leaving one element, which raises the caught
                    // index error. For "600X800X900", only the first two parts are compared.
                    if (ds.contains("X")){
                        String[] dsStr = ds.split("X");
                        dsLength = maxDs(Integer.parseInt(dsStr[0]), Integer.parseInt(dsStr[1]));
                    }else {
                        dsLength = Integer.parseInt(ds);
                    }
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    log.warn("管线:" + line.getCode() + "管径无法解析:" + ds);
                    continue;
                }
                // 管线长度（米），按管径区间累计；无长度的管线只计条数
                double lineLength = StrUtil.isBlank(line.getLineLength()) ? 0D : Double.valueOf(line.getLineLength());
                //按管径区间累计
                if (dsLength <= 100){
                    lessOneHundred += lineLength;
                    lessOneHundredCount ++;
                }
                // Each range excludes its lower bound and includes its upper one. So 200 lands in
                // the range above, 201 here, and 300 here. Because the conditions do not overlap,
                // each parsed line adds to exactly one range. The first range also takes 0 and any
                // negative value.
                if (100 < dsLength && dsLength <= 200){
                    lessTowHundred += lineLength;
                    lessTowHundredCount ++;
                }
                if (200 < dsLength && dsLength <= 300){
                    lessThreeHundred += lineLength;
                    lessThreeHundredCount ++;
                }
                if (300 < dsLength && dsLength <= 400){
                    lessFourHundred += lineLength;
                    lessFourHundredCount ++;
                }
                if (400 < dsLength && dsLength <= 500){
                    lessFiveHundred += lineLength;
                    lessFiveHundredCount ++;
                }
                if (500 < dsLength && dsLength <= 600){
                    lessSixHundred += lineLength;
                    lessSixHundredCount ++;
                }
                if (600 < dsLength && dsLength <= 700){
                    lessSevenHundred += lineLength;
                    lessSevenHundredCount ++;
                }
                if (700 < dsLength && dsLength <= 800){
                    lessEightHundred += lineLength;
                    lessEightHundredCount ++;
                }
                if (800 < dsLength && dsLength <= 900){
                    lessNineHundred += lineLength;
                    lessNineHundredCount ++;
                }
                if (900 < dsLength && dsLength <= 1000){
                    lessOneThousand += lineLength;
                    lessOneThousandCount ++;
                }
                // Every diameter above 1000 shares one range, so 1001 and 2400 are counted
                // together.
                if (dsLength > 1000){
                    moreOneThousand += lineLength;
                    moreOneThousandCount ++;
                }
            }
            // Only the lengths are divided; the counts are stored as tallied. If the lengths are
            // metres, as the comment above says, the stored values are kilometres: 2500 m in this
            // range is stored as 2.5.
            districtLineCount.setLessOneHundred(lessOneHundred/1000);
            districtLineCount.setLessTowHundred(lessTowHundred/1000);
            districtLineCount.setLessThreeHundred(lessThreeHundred/1000);
            districtLineCount.setLessFourHundred(lessFourHundred/1000);
            districtLineCount.setLessFiveHundred(lessFiveHundred/1000);
            districtLineCount.setLessSixHundred(lessSixHundred/1000);
            districtLineCount.setLessSevenHundred(lessSevenHundred/1000);
            districtLineCount.setLessEightHundred(lessEightHundred/1000);
            districtLineCount.setLessNineHundred(lessNineHundred/1000);
            districtLineCount.setLessOneThousand(lessOneThousand/1000);
            districtLineCount.setMoreOneThousand(moreOneThousand/1000);
            districtLineCount.setLessOneHundredCount(lessOneHundredCount);
            districtLineCount.setLessTowHundredCount(lessTowHundredCount);
            districtLineCount.setLessThreeHundredCount(lessThreeHundredCount);
            districtLineCount.setLessFourHundredCount(lessFourHundredCount);
            districtLineCount.setLessFiveHundredCount(lessFiveHundredCount);
            districtLineCount.setLessSixHundredCount(lessSixHundredCount);
            districtLineCount.setLessSevenHundredCount(lessSevenHundredCount);
            districtLineCount.setLessEightHundredCount(lessEightHundredCount);
            districtLineCount.setLessNineHundredCount(lessNineHundredCount);
            districtLineCount.setLessOneThousandCount(lessOneThousandCount);
            districtLineCount.setMoreOneThousandCount(moreOneThousandCount);
            // The update uses the same district and not-deleted condition as the count. If several
            // undeleted rows exist for one district, all of them receive the same values. A
            // district whose row was only soft-deleted gets a new row inserted.
            if (districtLineCountService.getBaseMapper().selectCount(new LambdaQueryWrapper<LqDistrictLineCount>().eq(LqDistrictLineCount::getDistrictId, districtLineCount.getDistrictId()).eq(LqDistrictLineCount::getDeleted, 0)) > 0){
                districtLineCountService.getBaseMapper().update(districtLineCount, new LambdaQueryWrapper<LqDistrictLineCount>().eq(LqDistrictLineCount::getDistrictId, districtLineCount.getDistrictId()).eq(LqDistrictLineCount::getDeleted, 0));
            }else {
                districtLineCountService.save(districtLineCount);
            }
        }
        log.info("----------------------------结束片区管线管径统计-------------------------------");
    }


    /**
     * 获取最大管径
     * @param dsa
     * @param dsb
     * @return
     */
    public Integer maxDs(Integer dsa,Integer dsb){
        // Math.max takes primitives, so both arguments are unboxed and must not be null. If the
        // two values are equal, that value is returned.
        return Math.max(dsa,dsb);
    }
}
