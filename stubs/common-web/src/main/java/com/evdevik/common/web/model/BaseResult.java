package com.evdevik.common.web.model;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the result wrapper of the maker's common web library, which no registry serves:
 * the facades answer a code and the data.
 */
@Data
public class BaseResult<T> implements Serializable {

    private String code;

    private T data;
}
