package com.dorbevo.bean;

/**班级加入**/
public class JoinClassInfo extends BaseBean{

}
