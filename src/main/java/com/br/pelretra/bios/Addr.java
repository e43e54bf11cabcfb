/*
 * Holds the numeric application addresses, as short constants, that frames carry in their IdAplic
 * field and that Conexao compares incoming traps against. The values fall into groups: small ones
 * below 200, and blocks starting at 10000, 10100 and 10200, all within short's range up to 32767.
 */
package com.br.pelretra.bios;

public class Addr {

    public static final short ADDR_MEMORIA = 102;
    /**
     * Has the same value 19 as ADDR_SERV_PARAMGERAIS, so the two cannot be told apart in a
     * comparison.
     */
    public static final short ADDR_PARAM_SISTEMA = 19;

    public static final short ADDR_SERVICOS = 1;
    
    public static final short ADDR_PBXAPPLOADER = 110;
    public static final short ADDR_PBXDRVLOADER = 111;
    public static final short ADDR_BIOSMONITOR = 112;

    public static final short ADDR_ICTI = 10000;
    public static final short ADDR_ICTI_INTER = 10100;
    public static final short ADDR_ICTI_DRIVER = 10200;

    public static final short ADDR_APPLOADER = 10001;
    public static final short ADDR_DRVLOADER = 10002;
    public static final short ADDR_REGTESTER = 10003;
    public static final short ADDR_SINCRONIZA = 10004;
    public static final short ADDR_ICTI_MONITOR = 10005;
    public static final short ADDR_MONITOR_PABX = 10006;
    public static final short ADDR_ICTI_PROGR = 10007;
    
    /**
     * Shares 10100 with ADDR_ICTI_INTER.
     */
    public static final short ADDR_PROG = 10100;
    public static final short ADDR_MAIL = 10101;
    public static final short ADDR_CSTA = 10102;
    public static final short ADDR_TAPI = 10103;
    public static final short ADDR_SNMP = 10104;
    public static final short ADDR_ICTI_BILHETADOR = 10105;
    public static final short ADDR_ICTI_MONITOR_E1 = 10106;
    public static final short ADDR_ICTI_STARTUP = 10107;
    public static final short ADDR_ICTI_MEMORIA = 10108;
    public static final short ADDR_ICTI_TIMER = 10109;
    public static final short ADDR_ICTI_ERRO = 10110;
    public static final short ADDR_ICTI_RELOGIO = 10111;
    public static final short ADDR_ICTI_BIOSMONITOR = 10112;
    public static final short ADDR_ICTI_MANAGER = 10113;
    
    public static final short ADDR_SERV_PARAMGERAIS= 19;
    
    /**
     * Shares 10200 with ADDR_ICTI_DRIVER, so Conexao.OnTrap handles traps from this address as
     * driver traps.
     */
    public static final short ADDR_232 = 10200;
    public static final short ADDR_USB = 10201;
    public static final short ADDR_ETH = 10202;
    public static final short ADDR_IRD = 10203;
     
    public static final short ADDR_CTRL_REGISTRO_SOFTWARE_PABX = 130;
    public static final short ADDR_CTRL_REGISTRO_SOFTWARE_ICTI = 10115;
}
