/*
 * Keeps the application settings in one shared instance, as a map of built-in defaults that values
 * from a properties file override. getInstance loads the file from the user's home directory, or
 * else the file named by a system property, and builds the instance once. Getters cast map entries
 * back to their types and setters replace them. The feed links live in a separate ordered list
 * that is split from the map when loading and joined back into it by build when saveUserConfig
 * writes the user file.
 */
package com.br.pelretra.systray;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class Config {
	
    //nome do arquivo de configuração setado como proeriedade do sistema. Usado para alocação dinâmica do arquivo de config
    public static String PROPERTY_FILE_NAME = "com.br.pelretra.config.config";
    
    /**
     * File name inside CONFIG_SUBDIR under the user home; both loading and saving use this path.
     */
    public static String USER_CONFIG_FILE = "RSSNotifierUserConfig.properties";
    
    /**
     * getPathToUserLogFile joins this name to the temp directory with a forward slash.
     */
    public static String USER_LOG_FILE = "logRSSNotifier.xml";
    
    public static String USER_TEMP_DIR_PROPERTY = "java.io.tmpdir";
    
    //A parth inicial do diretório do usuário
    public static String USER_HOME_DIR = "user.home";
    
    //Subdiretório, dentro do diretório do usuário, onde fica o arquivo de configuração
    public static String CONFIG_SUBDIR = ".rssnotifier";
    
    
    
    /**
     * Key whose value is a space-separated list of feed links; the constructor splits it into
     * feeds, and build joins feeds back into it.
     */
    public static String FEEDS_LIST   = "feedsList";
    
    //Tempo em segundos para mostrar um feed.
    public static String SHOW_TIME    = "show.time";

    //Quantidade de pixels na altura
    public static String SHOW_HEIGHT  = "show.height";

    //Quantidade de pixels na largura
    public static String SHOW_WIDTH   = "show.width";
    
    //Tempo em minutos entre o atulaizar para receber os feeds
    public static String REFRESH_TIME  = "refresh.time";
    
    //Quantidade de feeds carregados no início
    public static String START_SIZE  = "start.size";
    
    /**
     * Stored as Integer 0 or 1; setWindowsMessaging maps a boolean to these, and
     * useWindowsMessaging returns the int.
     */
    public static String WINDOW_MESSAGING = "windows.messaging";
    
    //ação a ser executada após double click
    public static String DOUBLE_CLICK = "icon.doubleclick";
    
    //usa proxy?
    public static String PROXY_ACCESS = "proxy.access";
    
    //URL/host do proxy que será utilizado
    public static String PROXY_HOST = "proxy.host";
    
    //Porta para acesso ao proxy
    public static String PROXY_PORT = "proxy.port";
    
    //Autenticação de proxy requerida?
    public static String PROXY_AUTHENTICATION_REQUIRED = "proxy.authentication.required";
    
    //Username para login ao proxy
    public static String PROXY_AUTHENTICATION_USERNAME = "proxy.authentication.username";
    
    /**
     * Has no default, so its getter returns null until a file or a setter supplies it; the same
     * holds for the proxy host, port and username.
     */
    public static String PROXY_AUTHENTICATION_PASSWORD = "proxy.authentication.password";
    
    /**
     * Created lazily by getInstance; being static, every caller shares this one instance.
     */
    private static Config config;
    
    /**
     * Values are Integer, Boolean or String depending on their source, and the numeric getters
     * cast to Integer, so a non-numeric file value for one of those keys makes its getter throw
     * ClassCastException.
     */
    private Map configs = new HashMap();
    
    //usado para manter a ordem dos links
    private List feeds= new ArrayList();
    
    /**
     * Private, so instances come only from getInstance.
     */
    private Config(Properties properties){
        
        // Defaults go in first so that any key found in the properties replaces them in the loop
        // below.
        configs.put(FEEDS_LIST,"http://www.javafree.org/news/rss.jf");
        configs.put(DOUBLE_CLICK,"http://www.javafree.org");
        configs.put(SHOW_TIME,new Integer(3));
        configs.put(SHOW_HEIGHT,new Integer(70));
        configs.put(SHOW_WIDTH,new Integer(360));
        configs.put(REFRESH_TIME,new Integer(10));
        configs.put(START_SIZE,new Integer(30));
        configs.put(WINDOW_MESSAGING,new Integer(0));
        configs.put(PROXY_ACCESS,Boolean.FALSE);
        configs.put(PROXY_AUTHENTICATION_REQUIRED,Boolean.FALSE);
        
        /*
         * Os valores lidos do arquivo de configuração sobrescrevem os padrões.
         * Valores numéricos viram Integer, exceto a porta do proxy.
         */
        Iterator i = properties.keySet().iterator();
        
        while (i.hasNext()){
            String key = i.next().toString();
            Object value;
            
            try{
                // Any value that parses as a whole number becomes an Integer, for example
                // show.time=5 stores Integer 5, while text such as a host name stays a String.
                value = new Integer((String)properties.get(key));
                // The port is kept as a String even when it is numeric, because getProxyPort casts
                // to String; for example 8080 stays "8080".
                if(PROXY_PORT.equals(key)){
                    value = properties.get(key);
                }
            }catch(NumberFormatException e){
                value = properties.get(key);
            }
            configs.put(key,value);
        }
        
        // Runs after the file values are merged, so a feedsList from the file replaces the default
        // link.
        feeds = ArrayUtils.fromSpacedStringToArray((String)configs.get(FEEDS_LIST));
    }
    
    /**
     * Synchronized so that concurrent first calls build only one instance. The user file is tried
     * first. The system-property file is tried only if the user file is missing or fails to load,
     * and its read errors are rethrown as RuntimeException. With neither file, the defaults stand.
     */
    public static synchronized Config getInstance(){
        if(config == null){
            Properties p = new Properties();
            File toLoad = getPathToUserConfigFile();
            if( toLoad != null && toLoad.exists() ){
                try {
                    FileInputStream in = new FileInputStream(toLoad);
                    p.load( in );
                    in.close();
                } catch (IOException e) {
                    //não carregar o arquivo é um erro não crítico
                	toLoad = null;
                }
            }
            
            // If the system property is unset, toLoad stays null or points to the missing user
            // file, so the check below skips loading.
            if( toLoad == null || !toLoad.exists() ){
                String  file = System.getProperty(PROPERTY_FILE_NAME);
                if( file != null ) toLoad = new File(file);
                
                if( toLoad != null && toLoad.exists() ){
                    try {
                        FileInputStream in = new FileInputStream(toLoad);
                        p.load( in );
                        in.close();
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
                        
            config = new Config(p);
        }
        
        return config;
        
    }
    
    public static File getPathToUserConfigFile(){
        // Resolves to the user home, then .rssnotifier, then RSSNotifierUserConfig.properties.
        File ret = new File(System.getProperty(USER_HOME_DIR),CONFIG_SUBDIR);
        ret = new File(ret,USER_CONFIG_FILE);
        
        return ret;
    }
    
    public static String getPathToUserLogFile(){
        String  tmpDir = System.getProperty(Config.USER_TEMP_DIR_PROPERTY);
        return tmpDir+"/"+Config.USER_LOG_FILE;
    }
    
    /**
     * Este método retorna link para os feeds de um usuário
     */
    public List getFeedsList(){
        // Returns the stored list itself, so changes the caller makes to it are what build saves.
        return feeds;
    }
    
    public int getShowHeight(){
        return ((Integer)configs.get(SHOW_HEIGHT)).intValue();
    }
    
    public int getShowWidth(){
        return ((Integer)configs.get(SHOW_WIDTH)).intValue();
    }
    
    public int getShowTime(){
        return ((Integer)configs.get(SHOW_TIME)).intValue();
    }
    
    public int getRefreshTime(){
        return ((Integer)configs.get(REFRESH_TIME)).intValue();
    }
    
    public int getStartSize(){
        return ((Integer)configs.get(START_SIZE)).intValue();
    }
   
    public String getDoubleClick(){
        return (String)configs.get(DOUBLE_CLICK);
    }
    
    public int useWindowsMessaging(){
    	// Prints the stored value before returning it; 1 means on, as written by
    	// setWindowsMessaging.
    	System.out.println("Valor no arquivo"+configs.get(WINDOW_MESSAGING));
        return ((Integer)configs.get(WINDOW_MESSAGING)).intValue();
    }
    
    public boolean useProxy(){
        // String.valueOf lets both a Boolean default and a String from the file work.
        // Boolean.valueOf gives true only for "true" in any case, so a missing key ("null") gives
        // false.
        Boolean b = Boolean.valueOf(String.valueOf(configs.get(PROXY_ACCESS)));
        return b == null ? false : b.booleanValue();
    }
    
    public String getProxyHost(){
        return (String)configs.get(PROXY_HOST);
    }
    
    public String getProxyPort(){
        return (String)configs.get(PROXY_PORT);
    }
    
    public boolean isProxyAuthenticationRequired(){
        // Read the same way as useProxy, so any value other than "true" in any case means false.
        Boolean b = Boolean.valueOf(String.valueOf(configs.get(PROXY_AUTHENTICATION_REQUIRED)));
        return b == null ? false : b.booleanValue();
    }

    public String getProxyAuthenticationUsername(){
        return (String)configs.get(PROXY_AUTHENTICATION_USERNAME);
    }
    
    public String getProxyAuthenticationPassword(){
        return (String)configs.get(PROXY_AUTHENTICATION_PASSWORD);
    }
    
    ///// SETS
    
    public void setShowHeight(int height){
        configs.put(SHOW_HEIGHT,new Integer(height));
    }
    
    public void setShowWidth(int width){
        configs.put(SHOW_WIDTH,new Integer(width));
    }
    
    public void setShowTime(int time){
        configs.put(SHOW_TIME,new Integer(time));
    }
    
    public void setRefreshTime(int refresh){
        configs.put(REFRESH_TIME,new Integer(refresh));
    }
    
    public void setStartSize(int start){
        configs.put(START_SIZE,new Integer(start));
    }
    
    public void setFeedsList(List feeds){
        // Replaces the list reference without touching the FEEDS_LIST map entry; build takes the
        // links from this list when saving.
        this.feeds = feeds;
    }
    
    public void setDoubleClick(String url){
        configs.put(DOUBLE_CLICK,url);
    }
    
    public void setWindowsMessaging(boolean value){
        if(value){
            configs.put(WINDOW_MESSAGING,new Integer(1));
        }else{
            configs.put(WINDOW_MESSAGING,new Integer(0));
        }
    }
    
    public void setUseProxy(boolean useProxy){
        // Autoboxed to Boolean, which useProxy reads back through String.valueOf.
        configs.put(PROXY_ACCESS,useProxy);
    }
    
    public void setProxyHost(String host){
        configs.put(PROXY_HOST,host);
    }
    
    public void setProxyPort(String port){
        configs.put(PROXY_PORT,port);
    }
    
    public void setProxyAuthenticationRequired(boolean isRequired){
        configs.put(PROXY_AUTHENTICATION_REQUIRED,isRequired);
    }
    
    public void setProxyAuthenticationUsername(String username){
        configs.put(PROXY_AUTHENTICATION_USERNAME,username);
    }

    public void setProxyAuthenticationPassword(String password){
        configs.put(PROXY_AUTHENTICATION_PASSWORD,password);
    }

    
    public void saveUserConfig() throws IOException {
        File configFile = Config.getPathToUserConfigFile();

        if( !configFile.exists() ){
            // Creates the config subdirectory when the file is absent, so the stream below can be
            // opened.
            configFile.getParentFile().mkdirs();
        }
        
        FileOutputStream os = new FileOutputStream( Config.getPathToUserConfigFile());
        Properties p = build(configs);
        try {
            // The finally block closes the stream even when store throws.
            p.store(os,"RSS Notifier Config File.");
        } finally {
            os.close();
        }
    }
    
    public Properties build(Map confs){
        Properties p = new Properties();
        Iterator i = confs.keySet().iterator();
            
        while(i.hasNext()){
            String key = (String)i.next();
            // Each value is saved with toString, so Integer 3 becomes "3" and reads back as an
            // Integer. A null stored by a setter makes this throw NullPointerException.
            p.put(key,confs.get(key).toString());
        }
        
        // Put last so it overrides the FEEDS_LIST entry copied from configs, which may still hold
        // the value from loading; feeds is the current list.
        p.put(FEEDS_LIST,ArrayUtils.fromArrayToSpacedString(feeds));
        
        return p;
    }
    
    
}
