package com.sollano.remotecontroller.composables.controller_pads.theme.fifth
