/*
 * A single-value enum; because enums are Serializable, a value can travel as an Intent extra.
 */
package com.dev;

/**
 * 后门页对应的应用（枚举可序列化，经Intent传递）
 */
public enum AppKey {
	FANGJIADP
}
