/*
 * Adds nothing to BaseBean and carries only BaseBean's own members.
 */
package com.dorbevo.bean;

public class UserSex extends BaseBean{

}
