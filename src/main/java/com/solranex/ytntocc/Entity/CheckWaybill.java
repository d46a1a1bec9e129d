/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.solranex.ytntocc.Entity;

public class CheckWaybill {

}
