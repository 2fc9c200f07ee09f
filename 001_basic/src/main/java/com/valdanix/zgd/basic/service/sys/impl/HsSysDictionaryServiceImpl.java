/*
 * Serves a dictionary hierarchy. Flat DTOs come from the mapper, and generateTree links each root
 * (null parent id) to its descendants, with every level sorted by order index. Paging runs in
 * memory over roots only. A keyword search keeps the matching entries plus all their ancestors, so
 * each match stays reachable from a root. addOrUpdate shifts sibling order through the mapper
 * before saving. On insert it also rejects a name that is already used and copies the parent's
 * code onto the new entry.
 */
package com.valdanix.zgd.basic.service.sys.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.valdanix.zgd.basic.api.dto.response.sys.SysDictionaryDTO;
import com.valdanix.zgd.basic.dao.entity.sys.HsSysDictionary;
import com.valdanix.zgd.basic.dao.mapper.sys.HsSysDictionaryMapper;
import com.valdanix.zgd.basic.service.sys.HsSysDictionaryService;
import com.valdanix.zgd.common.exception.ExceptionEnum;
import com.valdanix.zgd.common.exception.UnifiedException;

import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 数据字典 服务实现类
 * </p>
 *
 */
@Service
public class HsSysDictionaryServiceImpl extends ServiceImpl<HsSysDictionaryMapper, HsSysDictionary> implements HsSysDictionaryService {

    @Resource
    private HsSysDictionaryMapper hsSysDictionaryMapper;

    @Override
    public List<SysDictionaryDTO> getList(String keyword, String code) {
        return hsSysDictionaryMapper.selectDictionaryDTO(keyword, code);
    }

    @Override
    public IPage<SysDictionaryDTO> getPage(Page page, String keyword) {
        // The full unfiltered list is loaded because ancestors of keyword matches must be found
        // even when they do not match themselves.
        List<SysDictionaryDTO> allDictionaryDTO = hsSysDictionaryMapper.selectDictionaryDTO(null, null);
        if (StrUtil.isNotEmpty(keyword)) {
            List<SysDictionaryDTO> matchDictionaries = hsSysDictionaryMapper.selectDictionaryDTO(keyword, null);
            List<SysDictionaryDTO> dealDictionaries = Lists.newArrayList();
            // Ids already kept go here, so an ancestor shared by several matches, or a match that
            // is also another match's ancestor, is kept only once.
            Set<Integer> dealIds = Sets.newHashSet();
            for (SysDictionaryDTO e : matchDictionaries) {
                for (SysDictionaryDTO p : getParent(allDictionaryDTO, e.getParentId())) {
                    if (dealIds.add(p.getId())) {
                        dealDictionaries.add(p);
                    }
                }
            }
            // List order does not matter here, because generateTree sorts every level by order
            // index.
            for (SysDictionaryDTO e : matchDictionaries) {
                if (dealIds.add(e.getId())) {
                    dealDictionaries.add(e);
                }
            }
            allDictionaryDTO = dealDictionaries;
        }
        List<SysDictionaryDTO> dictionaryDTOS = generateTree(allDictionaryDTO);

        if (CollUtil.isNotEmpty(dictionaryDTOS)) {
            // Paging counts roots only. For example, current 2 with size 10 skips the first 10
            // roots and takes up to the next 10, each carrying its whole subtree. The total is the
            // number of roots.
            List<SysDictionaryDTO> collect = dictionaryDTOS.stream().skip((page.getCurrent() - 1) * page.getSize()).limit(page.getSize()).collect(Collectors.toList());
            page.setRecords(collect);
            page.setTotal(dictionaryDTOS.size());
        }
        return page;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean addOrUpdate(SysDictionaryDTO sysDictionaryDTO) {
        // Action 1 is set only when an existing entry moves to a larger order index. Otherwise it
        // stays 0, including for inserts, where bigValue stays null.
        int action = 0;
        Integer afterOrder = sysDictionaryDTO.getOrderIndex();
        Integer smallValue;
        Integer bigValue = null;
        if (null != sysDictionaryDTO.getId()) {
            Integer originOrder = getById(sysDictionaryDTO.getId()).getOrderIndex();
            // Example: stored 2, new 5 gives action 1, small 2 and big 5. Stored 5, new 2 gives
            // action 0, small 2 and big 5. Equal values give action 0 with small equal to big.
            if (originOrder.compareTo(afterOrder) < 0) {
                action = 1;
                smallValue = originOrder;
                bigValue = afterOrder;
            } else {
                smallValue = afterOrder;
                bigValue = originOrder;
            }
        } else {
            smallValue = afterOrder;
        }
        // Resorting happens before the duplicate and parent checks. The transaction rolls back on
        // any exception, so a failed check undoes the reorder.
        hsSysDictionaryMapper.reSort(smallValue, bigValue, action, sysDictionaryDTO.getParentId());
        HsSysDictionary hsSysDictionary = new HsSysDictionary();
        BeanUtils.copyProperties(sysDictionaryDTO, hsSysDictionary);
        if (null == sysDictionaryDTO.getId()) {
            // Duplicates are checked only on insert and by name across all entries, not only
            // siblings.
            if (this.checkExist(sysDictionaryDTO)) {
                throw new UnifiedException(ExceptionEnum.SAVE_DUPLICATE);
            }
            HsSysDictionary parentDictionary = getOne(new LambdaQueryWrapper<HsSysDictionary>().eq(HsSysDictionary::getId, sysDictionaryDTO.getParentId()));

            if (null == parentDictionary) {
                throw new UnifiedException(ExceptionEnum.SAVE_OR_UPDATE_FAIL);
            } else {
                // A new entry always takes its parent's code, overriding any code sent in the DTO.
                hsSysDictionary.setCode(parentDictionary.getCode());
            }
        }
        // The save inserts when the id is null and updates otherwise.
        return saveOrUpdate(hsSysDictionary);
    }

    /**
     * Entries whose parent is missing from the list are dropped from the tree. Count holds the
     * number of direct children only.
     */
    private List<SysDictionaryDTO> generateTree(List<SysDictionaryDTO> sysDictionaryDTOS) {
        List<SysDictionaryDTO> result = Lists.newArrayList();

        for (SysDictionaryDTO e : sysDictionaryDTOS) {
            if (null == e.getParentId()) {
                e.setChildren(getChildren(sysDictionaryDTOS, e.getId()));
                e.setCount(e.getChildren().size());
                result.add(e);
            }
        }
        result.sort(Comparator.comparing(SysDictionaryDTO::getOrderIndex));
        return result;
    }

    /**
     * Recursion attaches each child's own subtree. It writes children onto the shared DTO objects,
     * so the input list is changed in place.
     */
    private List<SysDictionaryDTO> getChildren(List<SysDictionaryDTO> sysDictionaryDTOS, Integer id) {
        List<SysDictionaryDTO> result = Lists.newArrayList();
        for (SysDictionaryDTO e : sysDictionaryDTOS) {
            if (id.equals(e.getParentId())) {
                e.setChildren(getChildren(sysDictionaryDTOS, e.getId()));
                result.add(e);
            }
        }
        result.sort(Comparator.comparing(SysDictionaryDTO::getOrderIndex));
        return result;
    }

    /**
     * Any existing row with the same name counts as a duplicate.
     */
    private boolean checkExist(SysDictionaryDTO sysDictionaryDTO) {
        List<HsSysDictionary> hsSysDictionaries = this.list(new LambdaQueryWrapper<HsSysDictionary>().eq(HsSysDictionary::getName, sysDictionaryDTO.getName()));
        return CollUtil.isNotEmpty(hsSysDictionaries);
    }

    /**
     * Walks upward from parentId and returns that entry plus all its ancestors. For example, with
     * C under B under A, passing B's id yields {B, A}. A null parentId yields an empty set.
     */
    private Set<SysDictionaryDTO> getParent(List<SysDictionaryDTO> sysDictionaryDTOS, Integer parentId) {
        Set<SysDictionaryDTO> result = Sets.newHashSet();
        for (SysDictionaryDTO e : sysDictionaryDTOS) {
            if (null != parentId) {
                if (parentId.equals(e.getId())) {
                    result.add(e);
                    result.addAll(getParent(sysDictionaryDTOS, e.getParentId()));
                }
            }
        }

        return result;
    }
}
