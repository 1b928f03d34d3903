/*
 * Empty class: its instances carry no data, only their type.
 */
package com.bravario.oursky.bean.event;

public class UpdateScoreEvent {

}
