package com.dorbevo.service;

/**
 * Class settings service; the settings screen saves nothing yet.
 */
public class ClassService {
}
