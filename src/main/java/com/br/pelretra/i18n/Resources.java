/*
 * Supplies localized interface text from one resource bundle kept in a static field. Each getter
 * reads a fixed key through get, and the ones taking a String substitute it into the looked-up
 * pattern with MessageFormat; configure swaps the bundle for another locale, which changes what
 * every later getter returns.
 */
package com.br.pelretra.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class Resources {
	 /**
	  * Loaded for the default locale when the class initializes, so getters work before configure
	  * is called; if the bundle cannot be found, class initialization fails.
	  */
	 static ResourceBundle res = ResourceBundle.getBundle("com.br.pelretra.i18n.ICTIMANAGER") ;

	  public static void configure(Locale l)
	  {
	        // Strings already fetched keep their old text; only later lookups use the new locale.
	        res = ResourceBundle.getBundle("com.br.pelretra.i18n.ICTIMANAGER", l) ;
	  }
	   private static String messageFormat(String pattern, String param)
	   {
	                // The param replaces {0} in the pattern: a pattern such as "Erro: {0}" with
	                // "disk full" gives "Erro: disk full". Single quotes in a pattern are
	                // MessageFormat quoting and drop out of the result.
	                return MessageFormat.format(pattern, new Object[] { param });
	   }

	   private static String get(String key)
	   {
	        // A missing key throws MissingResourceException rather than returning null, so each
	        // key named below must exist in every bundle used.
	        return res.getString(key);
	   }


   public static String getOwner()
   {
        return get("ICTIMANAGER.owner");
   }


  public static String getTitle()
  {
        return get("ICTIMANAGER.title");
  }
  public static String getVersion()
  {
        return get("ICTIMANAGER.version");
  }
  public static String getDesc()
  {
        return get("ICTIMANAGER.desc");
  }
  public static String getSite()
  {
        return get("ICTIMANAGER.site");
  }
  public static String getCopyright()
  {
        return get("ICTIMANAGER.copyright");
  }
  public static String getLicense()
  {
        return get("ICTIMANAGER.license");
  }


  public static String getTrayIconTooltip()
  {
        return get("TrayIcon.toolTipMessage");
  }


  public static String getMenuQuit()
  {
        return get("Menu.quit");
  }
  /**
   * Reads the DialogoConfiguracoes.readNow key, not one from the Menu group.
   */
  public static String getMenuReadNow()
  {
        return get("DialogoConfiguracoes.readNow");
  }

  public static String getMenuAbout()
  {
        return get("Menu.about");
  }


  /**
   * Uses the same key as getOwner, so both return identical text.
   */
  public static String getErrorOwner()
  {
        return get("ICTIMANAGER.owner");
  }

  /**
   * Uses the same key as getTitle, so both return identical text.
   */
  public static String getFeedsReadErrorTitle()
  {
        return get("ICTIMANAGER.title");
  }


  public static String getConfigDialogFeedsList()
  {
        return get("DialogoConfiguracoes.feedsList");
  }

  public static String getConfigDialogShowTime()
  {
        return get("DialogoConfiguracoes.showTime");
  }

  public static String getConfigDialogShowWidth()
  {
        return get("DialogoConfiguracoes.showWidth");
  }

  public static String getConfigDialogShowHeight()
  {
        return get("DialogoConfiguracoes.showHeight");
  }

  public static String getConfigDialogRefreshTime()
  {
        return get("DialogoConfiguracoes.refreshTime");
  }

  public static String getConfigDialogStartSize()
  {
        return get("DialogoConfiguracoes.startSize");
  }

  public static String getConfigDialogBrowser()
  {
        return get("DialogoConfiguracoes.browser");
  }

  public static String getConfigDialogTabGeneral()
  {
        return get("DialogoConfiguracoes.tabGeneral");
  }

  public static String getConfigDialogTabProxy()
  {
        return get("DialogoConfiguracoes.tabProxy");
  }

  public static String getConfigDialogUseProxy()
  {
        return get("DialogoConfiguracoes.useProxy");
  }

  public static String getConfigDialogProxyAuthReq()
  {
        return get("DialogoConfiguracoes.proxyAuthReq");
  }

  public static String getConfigDialogUsername()
  {
        return get("DialogoConfiguracoes.proxyUserName");
  }

  public static String getConfigDialogPassword()
  {
        return get("DialogoConfiguracoes.proxyPassword");
  }

  	/**
  	 * Reads DialogoConfiguracoes.password, a different key from the proxyPassword one used by
  	 * getConfigDialogPassword.
  	 */
  	public static String getPassword()
  	{
	  		return get("DialogoConfiguracoes.password");
  	}

  public static String getConfigDialogHost()
  {
        return get("DialogoConfiguracoes.proxyHost");
  }

  public static String getConfigDialogPort()
  {
        return get("DialogoConfiguracoes.proxyPort");
  }

  public static String getConfigDialogButtonCancel()
  {
        return get("DialogoConfiguracoes.buttonCancel");
  }

  public static String getConfigDialogButtonOk()
  {
        return get("DialogoConfiguracoes.buttonOk");
  }
  
  public static String getConfigDialogWindowsMessaging()
  {
      return get("DialogoConfiguracoes.windowsMessaging");
  }
  
  public static String getConfigDialogPossuiLogAtivo()
  {
      return get("DialogoConfiguracoes.possuiLogAtivo");
  }

  public static String getConfigPortaCom()
  {
      return get("DialogoConfiguracoes.portaCom");
  }
  public static String getConfigDialog()
  {
      return get("DialogoConfiguracoes.title");
  }

  public static String getConfigDialogIOExcepOnSave(String msg)
  {
        // The text passed in becomes argument {0} of the localized pattern; the methods below work
        // the same way with their own keys.
        return messageFormat(get("DialogoConfiguracoes.IOExcepOnSave"), msg);
  }

  public static String getFeedsReadErrorMessage(String msg)
  {
        return messageFormat( get("FeedsReadError.message"), msg);
  }

  public static String getFeedsReadUnableToSaveLog(String msg)
  {
        return messageFormat( get("FeedsReadError.unableToSaveLog"), msg);
  }

  public static String getOpenBrowserUrlError(String msg)
  {
        return messageFormat( get("openBrowser.urlError"), msg);
  }

  public static String getOpenBrowserJdicError(String msg)
  {
        return messageFormat(get("openBrowser.jdicError"), msg);
  }
  
  public static String getConfigDialogDoubleClick()
  {
	  return get("DialogoConfiguracoes.doubleclick");
  }

}
