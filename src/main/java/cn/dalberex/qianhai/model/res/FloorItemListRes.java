/*
 * Declares an empty Serializable type with no fields or methods.
 */
package cn.dalberex.qianhai.model.res;

import java.io.Serializable;

public class FloorItemListRes implements Serializable {

}
