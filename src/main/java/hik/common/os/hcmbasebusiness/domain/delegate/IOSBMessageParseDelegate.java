package hik.common.os.hcmbasebusiness.domain.delegate;

import hik.common.os.hcmbasebusiness.domain.IOSBMessageEntity;

/**
 * Turns a raw payload into a message entity, with the protocol id telling the implementation how
 * to read the bytes.
 */
public interface IOSBMessageParseDelegate{
	
	IOSBMessageEntity onParseMessage(byte[] rawData, int protocolId);
	
}
