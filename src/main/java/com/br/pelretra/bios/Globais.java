/*
 * Holds shared short constants for frame groups, frame and IO-control operations, status and trap
 * codes, and block IDs. The class has no state or behavior, so callers compare or combine these
 * values directly, and a value only has meaning together with the field it was read from.
 */
package com.br.pelretra.bios;

public class Globais {

	/*FrameLoad*/
	static public final short FRM_GRP_PROGM = 0x03;
	/**
	 * The frame group codes are not contiguous, so they cannot be checked as a range.
	 */
	static public final short FRM_GRP_IOCTR = 0x06;
	static public final short FRM_GRP_TRAP = 0x07;
	static public final short FRM_GRP_GERENCIAMENTO = 0x0B;

	/**
	 * Status codes start at 1, so zero is not a valid status here.
	 */
	static public final short STAT_OK = 1;
	static public final short STAT_NOK = 2;
	static public final short STAT_INEXISTENTE = 3;
	static public final short STAT_NEGADO = 4;

	/**
	 * Frame operations start at 2, and FRM_RST shares 0x03 with FRM_GRP_PROGM, so only the field
	 * being read tells them apart.
	 */
	static public final short FRM_DEF = 0x02;
	static public final short FRM_RST = 0x03;
	static public final short FRM_GET = 0x04;
	static public final short FRM_SET = 0x05;

	/*FrameIOControl*/
	static public final short IOCTRL_ALL = (short) 0xC000;
	/**
	 * Values from 0x8000 up do not fit a signed short, so the cast stores them as negatives:
	 * 0x8000 becomes -32768 and 0xC000 becomes -16384. IOCTRL_ALL is IOCTRL_RSP with the 0x4000
	 * bit also set.
	 */
	static public final short IOCTRL_RSP = (short) 0x8000;

	static public final short IOCTRL_RST = 0x01;
	static public final short IOCTRL_SET = 0x02;
	static public final short IOCTRL_GET = 0x03;
	static public final short IOCTRL_RSTELEMENT = 0x65;
	static public final short IOCTRL_GETELEMENT = 0x66;
	static public final short IOCTRL_DELELEMENT = 0x67;

	/**
	 * IOCTRL_END, 0x04, equals FRM_GET, so these codes must be matched against the right field.
	 */
	static public final short IOCTRL_CONNECT = 0x11;
	static public final short IOCTRL_END = 0x04;
	static public final short IOCTRL_LOGIN = 0x10;
	static public final short IOCTRL_COM = 0x0A; //Troca comandos com a CPU
	static public final short IOCTRL_UNKNOW = 0;

	static public final short IOCTRL_OK = 1;
	static public final short IOCTRL_ERROR = 2;
	static public final short IOCTRL_TIMEOUT = 3;

	static public final short IOCTRL_CPU_UNIFICADA = 0x2C; //Tipo de configuração Cpu programação Unificada

	/**
	 * The three memory IDs use only the top two bits (0x0000, 0x4000, 0x8000), which leaves the
	 * low 14 bits for the value they are combined with.
	 */
	static public final short ID_FLASH = 0x0000;
	static public final short ID_LOCAL = 0x4000;	//concatena com o endereço local, ao invez do valor do dado
	static public final short ID_EEPROM = (short) 0x8000;

	/*Traps*/
	static public final short TRAP_ERRO = 1;
	static public final short TRAP_STATUS = 2;
	static public final short TRAP_ELEMENT = 3;
	static public final short TRAP_CONNECT = 4;
	static public final short TRAP_MONITOR = 5;
	static public final short TRAP_PROGRAM = 6;
	static public final short TRAP_INFO = 7;

	static public final short TRAP_SERIAL_CONNECTION_STATUS = 11;
	static public final short TRAP_TCP_CONNECTION_STATUS = 12;

	// Códigos de erro da serial
	static public final short TRAP_ERROR_UART_OPEN_ERROR = 2000;
	// Representa um status interno
	static public final short TRAP_UNINST = 0;
	/**
	 * These internal states overlap the connection status codes below: TRAP_UNINST and
	 * TRAP_OFFLINE are both 0, and TRAP_STOPED and TRAP_ONLINE are both 1. Keep each set to its
	 * own comparison.
	 */
	static public final short TRAP_STOPED = 1;
	static public final short TRAP_TRYING = 2; //trying to connect
	static public final short TRAP_RUNNING = 3;
	static public final short TRAP_FAILURE = 4;

	// Códigos de erro do protocolo
	static public final short TRAP_ERROR_UART_PACOTE_REENVIADO = 3000;
	static public final short TRAP_ERROR_UART_PACOTE_REJEITADO = 3001;
	static public final short TRAP_ERROR_UART_PACOTE_CRC_INVALIDO = 3002;
	static public final short TRAP_ERROR_UART_PACOTE_TRUNCADO = 3003;

	// Códigos de status da conexão
	static public final short TRAP_OFFLINE = 0;
	static public final short TRAP_ONLINE = 1;
	static public final short TRAP_ERROR = 5;
	static public final short TRAP_ERROR_GONE = 6;

	// Códigos de ID de blocos do sistema
	static public final short BLQ_IDENTIDADE_ICTI = 0x400A;
	/**
	 * BLQ_IDENTIDADE_ICTI, 0x400A, is this 0x000A with the 0x4000 bit added, the same pattern as
	 * ID_LOCAL.
	 */
	static public final short BLQ_IDENTIDADE_PABX = 0x000A;
	static public final short BLQ_CLIENTE = 0x400B;
	static public final short BLQ_SENHA_PABX = 0x4001;
	static public final short BLQ_SERIAL_CONFIG = 0x4002;
	static public final short BLQ_ETH_CONFIG = 0x4003;
	static public final short BLQ_TRACE_PABX = 0x4000;
	static public final short BLQ_MEM_VERSAO = 0x0000;
	static public final short BLQ_MEM_VERSAO_2 = 0x0002;
	static public final short BLQ_PARAM_SISTEMA = 0x0001;
	static public final short BLQ_SERVER_ENABLED = 0x4005;

	/**
	 * This repeats 0x4000 from BLQ_TRACE_PABX, and BLQ_LOGIN_MANAGER repeats 0x4001 from
	 * BLQ_SENHA_PABX, so one switch cannot list both names of a pair.
	 */
	static public final short BLQ_CONFIG_MANAGER = 0x4000;
	static public final short BLQ_LOGIN_MANAGER = 0x4001;

	static public final short IOCTRL_IDENTITY = 0x13;
	static public final short IOCTRL_VERSION = 0x12;

	/**
	 * The _ICTI entry is 0x0000 with the 0x4000 bit set.
	 */
	static public final short MsgPrg_Reg_Registros_Existentes = 0x0000;
	static public final short MsgPrg_Reg_Dados_Do_Cliente = 0x0001;
	static public final short MsgPrg_Reg_Registros_Existentes_ICTI = 0x4000;
}
