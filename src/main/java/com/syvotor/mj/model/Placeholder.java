package com.syvotor.mj.model;

/**
 * 作为占位符之用
 *
 */
public class Placeholder {
}
