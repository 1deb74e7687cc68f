/*
 * Static values shared across the SDK for the mobile channel, SDK and app versions, and a wrapper
 * label. Every field is read straight from the class.
 */
package com.valdenix.sdk.core;

import com.evlaza.upiint.schema.ChannelType;
import com.valdenix.sdk.controller.WrapperController;

public class UPPSDKConstants
{
  public static final ChannelType channelType = ChannelType.MOBILE;
  /**
   * These three are not final, so any code can change them for the whole process.
   */
  public static String channelName = "MOBILE";
  public static String channelCode = "MOB";
  public static String sdkVersion = "1.2";
  
	
  public static final long appVersionCode = 89;
	
  /**
   * This runs when the class is initialized, so the application context must already be available
   * by then.
   */
  public static final String wrapperId = WrapperController
			.getProdLabel(UpiSDKContext.getInstance().getApplicationContext());

  public static final boolean enabledFlag = true;
  
  public static final ChannelType defaultChannelType = ChannelType.MOB;
	
}
