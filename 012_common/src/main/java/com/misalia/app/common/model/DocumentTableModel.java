package com.misalia.app.common.model;

public interface DocumentTableModel {
}
