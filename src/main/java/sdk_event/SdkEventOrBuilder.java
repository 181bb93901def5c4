/*
 * Read-only protobuf message view that declares no accessors beyond what MessageOrBuilder
 * provides.
 */
package sdk_event;

import com.google.protobuf.MessageOrBuilder;

public interface SdkEventOrBuilder extends
    MessageOrBuilder {
}
