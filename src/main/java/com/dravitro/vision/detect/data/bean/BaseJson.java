/*
 * Serializable base type that the JSON-style data beans extend.
 */
package com.dravitro.vision.detect.data.bean;

import java.io.Serializable;

public abstract class BaseJson implements Serializable {
}
