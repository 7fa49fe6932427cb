package com.lordatec.message;

import com.lordatec.protocol.fc;

public interface MsgInfoOrBuilder extends fc {}
