package com.valdanix.zgd.basic.api.dto.response;

import lombok.Data;

import java.util.List;

/**
 * 邻接表节点
 */
@Data
public class Adjacent {

    /** 顶点 */
    private String vertex;

    /** 相邻顶点 */
    private List<String> children;
}
